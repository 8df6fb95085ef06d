/*
 * Declares the view fields and three bindable variables (activity, device and view model) for
 * layout_debug_device_item, on top of the data binding library's ViewDataBinding. A concrete
 * subclass supplies the views through the protected constructor and implements the abstract
 * setters; the getters here only return the protected fields. The static factory methods resolve
 * the library's default binding component and forward to deprecated overloads. Those overloads
 * hand the layout ID to ViewDataBinding for inflating or binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.DebugActivity;
import com.quavorio.DebugActivityViewModel;
import com.quavorio.bar.app.R;
import com.quavorio.discover.bean.BaseDevice;

public abstract class LayoutDebugDeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivIconBle;

  @NonNull
  public final ImageView ivIconWifi;

  @NonNull
  public final ImageView ivPlatform;

  @NonNull
  public final ConstraintLayout layoutDeviceDetail;

  @NonNull
  public final ConstraintLayout layoutDeviceImg;

  @NonNull
  public final LinearLayout layoutDeviceInfo;

  @NonNull
  public final LinearLayout layoutOnlineStatus;

  @NonNull
  public final ConstraintLayout layoutPlatform;

  @NonNull
  public final ImageView selectedDot;

  @NonNull
  public final TextView tvBleAddress;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvModelName;

  @NonNull
  public final TextView tvPid;

  @NonNull
  public final TextView tvUuid;

  /**
   * Null until a value is stored; getActivity returns the field as is, with no fallback.
   */
  @Bindable
  protected DebugActivity mActivity;

  @Bindable
  protected BaseDevice mDevice;

  @Bindable
  protected DebugActivityViewModel mViewModel;

  /**
   * _bindingComponent and _localFieldCount go unchanged to ViewDataBinding, and the fifteen view
   * arguments are stored as they are in matching final fields.
   */
  protected LayoutDebugDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, ImageView ivIconBle, ImageView ivIconWifi, ImageView ivPlatform,
      ConstraintLayout layoutDeviceDetail, ConstraintLayout layoutDeviceImg,
      LinearLayout layoutDeviceInfo, LinearLayout layoutOnlineStatus,
      ConstraintLayout layoutPlatform, ImageView selectedDot, TextView tvBleAddress,
      TextView tvMacAddress, TextView tvModelName, TextView tvPid, TextView tvUuid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.ivIconBle = ivIconBle;
    this.ivIconWifi = ivIconWifi;
    this.ivPlatform = ivPlatform;
    this.layoutDeviceDetail = layoutDeviceDetail;
    this.layoutDeviceImg = layoutDeviceImg;
    this.layoutDeviceInfo = layoutDeviceInfo;
    this.layoutOnlineStatus = layoutOnlineStatus;
    this.layoutPlatform = layoutPlatform;
    this.selectedDot = selectedDot;
    this.tvBleAddress = tvBleAddress;
    this.tvMacAddress = tvMacAddress;
    this.tvModelName = tvModelName;
    this.tvPid = tvPid;
    this.tvUuid = tvUuid;
  }

  /**
   * Abstract, so the subclass decides how the new activity is stored and how it reaches the views;
   * a null argument is allowed.
   */
  public abstract void setActivity(@Nullable DebugActivity activity);

  @Nullable
  public DebugActivity getActivity() {
    return mActivity;
  }

  public abstract void setDevice(@Nullable BaseDevice device);

  @Nullable
  public BaseDevice getDevice() {
    return mDevice;
  }

  public abstract void setViewModel(@Nullable DebugActivityViewModel viewModel);

  @Nullable
  public DebugActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutDebugDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fetches DataBindingUtil.getDefaultComponent() and forwards it, so callers without a custom
    // component still go through the four-argument path.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDebugDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates layout_debug_device_item with the given parent and attach flag, and
    // returns the binding typed by the explicit type argument.
    return ViewDataBinding.<LayoutDebugDeviceItemBinding>inflateInternal(inflater, R.layout.layout_debug_device_item, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutDebugDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but always with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static LayoutDebugDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDebugDeviceItemBinding>inflateInternal(inflater, R.layout.layout_debug_device_item, null, false, component);
  }

  @NonNull
  public static LayoutDebugDeviceItemBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutDebugDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind takes the component first and the layout ID last, and returns
    // the base type, hence the cast.
    return (LayoutDebugDeviceItemBinding)bind(component, view, R.layout.layout_debug_device_item);
  }
}
