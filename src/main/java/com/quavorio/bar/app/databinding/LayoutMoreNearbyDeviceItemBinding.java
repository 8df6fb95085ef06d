/*
 * Declares the binding contract for a nearby-device list item: two public views, an image and a
 * detail text, plus two bindable variables, the dialog that owns the list and the device shown in
 * the row. Subclasses must implement the setters so that each change marks the binding dirty. The
 * getters simply return the stored fields, which are null until set. The static inflate and bind
 * methods go through ViewDataBinding with a binding component. ViewDataBinding picks the concrete
 * class from the layout id and returns it typed as this base class.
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

import com.quavorio.auracast.fragment.AuraCastMoreSpeakersDialog;
import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.BaseDevice;

abstract public class LayoutMoreNearbyDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView layoutDeviceDetail;

  @NonNull
  public final ImageView layoutDeviceImg;

  /**
   * Read by the concrete binding when the row is clicked; it is null until setDialog is called.
   */
  @Bindable
  protected AuraCastMoreSpeakersDialog mDialog;

  /**
   * Source for the row's text and image; null until setDevice is called.
   */
  @Bindable
  protected BaseDevice mDevice;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; it is passed
   * straight to ViewDataBinding.
   */
  protected LayoutMoreNearbyDeviceItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView layoutDeviceDetail, ImageView layoutDeviceImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDeviceDetail = layoutDeviceDetail;
    this.layoutDeviceImg = layoutDeviceImg;
  }

  /**
   * Implementations are expected to store the value and request a rebind, as the concrete class
   * does.
   */
  public abstract void setDialog(@Nullable AuraCastMoreSpeakersDialog dialog);

  @Nullable
  public AuraCastMoreSpeakersDialog getDialog() {
    return mDialog;
  }

  public abstract void setDevice(@Nullable BaseDevice device);

  @Nullable
  public BaseDevice getDevice() {
    return mDevice;
  }

  @NonNull
  public static LayoutMoreNearbyDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, which may be null if none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreNearbyDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout and builds the matching binding class.
    return ViewDataBinding.<LayoutMoreNearbyDeviceItemBinding>inflateInternal(inflater, R.layout.layout_more_nearby_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutMoreNearbyDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMoreNearbyDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<LayoutMoreNearbyDeviceItemBinding>inflateInternal(inflater, R.layout.layout_more_nearby_device_item, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout, using the default component.
   */
  public static LayoutMoreNearbyDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMoreNearbyDeviceItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this item layout.
    return (LayoutMoreNearbyDeviceItemBinding)bind(component, view, R.layout.layout_more_nearby_device_item);
  }
}
