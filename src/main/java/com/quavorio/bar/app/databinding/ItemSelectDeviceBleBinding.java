/*
 * Declares the binding for item_select_device_ble: an icon, a name and a selection mark, plus four
 * bindable variables. The fragment variable here plays the part that a dialog plays in the other
 * device row. A concrete subclass implements the abstract setters and turns variable changes into
 * view updates. The getters return the stored fields. The static inflate and bind methods supply
 * the layout id and pass the work to ViewDataBinding. Overloads without a component argument use
 * the default component.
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
import com.quavorio.multichannel.ISelectDeviceClickListener;
import com.quavorio.multichannel.MultichannelViewModel;
import com.quavorio.multichannel.SelectDeviceUIModel;
import com.quavorio.multichannel.ble.MultichannelSelectBLEFragment;

public abstract class ItemSelectDeviceBleBinding extends ViewDataBinding {
  /**
   * The child views are set once by the constructor from views the subclass has already looked up.
   */
  @NonNull
  public final ImageView devIcon;

  @NonNull
  public final TextView devName;

  @NonNull
  public final ImageView devSelect;

  /**
   * Each bindable variable is null until its setter runs, so callers of the getters must allow for
   * null.
   */
  @Bindable
  protected ISelectDeviceClickListener mListener;

  @Bindable
  protected SelectDeviceUIModel mModel;

  @Bindable
  protected MultichannelSelectBLEFragment mFragment;

  @Bindable
  protected MultichannelViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots that ViewDataBinding tracks for this
   * binding.
   */
  protected ItemSelectDeviceBleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView devIcon, TextView devName, ImageView devSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.devIcon = devIcon;
    this.devName = devName;
    this.devSelect = devSelect;
  }

  public abstract void setListener(@Nullable ISelectDeviceClickListener listener);

  @Nullable
  public ISelectDeviceClickListener getListener() {
    return mListener;
  }

  public abstract void setModel(@Nullable SelectDeviceUIModel model);

  @Nullable
  public SelectDeviceUIModel getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable MultichannelSelectBLEFragment fragment);

  @Nullable
  public MultichannelSelectBLEFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable MultichannelViewModel viewModel);

  @Nullable
  public MultichannelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSelectDeviceBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component, which is null unless
    // DataBindingUtil.setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDeviceBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_select_device_ble and binds it. When attachToRoot is true, the new view is
    // added to root.
    return ViewDataBinding.<ItemSelectDeviceBleBinding>inflateInternal(inflater, R.layout.item_select_device_ble, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectDeviceBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectDeviceBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<ItemSelectDeviceBleBinding>inflateInternal(inflater, R.layout.item_select_device_ble, null, false, component);
  }

  /**
   * view must have been inflated from item_select_device_ble. The cast in the two-argument form
   * depends on ViewDataBinding choosing the binding class from that layout id.
   */
  public static ItemSelectDeviceBleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectDeviceBleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectDeviceBleBinding)bind(component, view, R.layout.item_select_device_ble);
  }
}
