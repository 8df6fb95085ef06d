/*
 * Declares the binding for item_select_device_ble_bt_stereo_pair: an icon, a name and a selection
 * mark, driven by two bindable variables, a model and a fragment. Unlike the other device rows it
 * has no listener or view model. A concrete subclass implements setModel and setFragment and turns
 * them into view updates. The static inflate and bind methods supply the layout id and delegate to
 * ViewDataBinding. The shorter overloads use the default component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.btstereopair.BTStereoPairSelectBLEFragment;
import com.quavorio.btstereopair.SelectDeviceUIModel;

public abstract class ItemSelectDeviceBleBtStereoPairBinding extends ViewDataBinding {
  /**
   * The three child views are final and are set once by the constructor from views the subclass
   * has already found.
   */
  @NonNull
  public final ImageView devIcon;

  @NonNull
  public final TextView devName;

  @NonNull
  public final ImageView devSelect;

  /**
   * Both bindable variables are null until their setters run, so the getters may return null.
   */
  @Bindable
  protected SelectDeviceUIModel mModel;

  @Bindable
  protected BTStereoPairSelectBLEFragment mFragment;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable slots this binding
   * keeps.
   */
  protected ItemSelectDeviceBleBtStereoPairBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView devIcon, TextView devName, ImageView devSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devIcon = devIcon;
    this.devName = devName;
    this.devSelect = devSelect;
  }

  public abstract void setModel(@Nullable SelectDeviceUIModel model);

  @Nullable
  public SelectDeviceUIModel getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable BTStereoPairSelectBLEFragment fragment);

  @Nullable
  public BTStereoPairSelectBLEFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ItemSelectDeviceBleBtStereoPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDeviceBleBtStereoPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one call. When attachToRoot is true, the new view is also added to
    // root.
    return ViewDataBinding.<ItemSelectDeviceBleBtStereoPairBinding>inflateInternal(inflater, R.layout.item_select_device_ble_bt_stereo_pair, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectDeviceBleBtStereoPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDeviceBleBtStereoPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied to the root.
    return ViewDataBinding.<ItemSelectDeviceBleBtStereoPairBinding>inflateInternal(inflater, R.layout.item_select_device_ble_bt_stereo_pair, null, false, component);
  }

  /**
   * view must come from item_select_device_ble_bt_stereo_pair. The cast relies on ViewDataBinding
   * returning the binding mapped to that layout id.
   */
  public static ItemSelectDeviceBleBtStereoPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDeviceBleBtStereoPairBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSelectDeviceBleBtStereoPairBinding)bind(component, view, R.layout.item_select_device_ble_bt_stereo_pair);
  }
}
