/*
 * Abstract base for a layout with BT and HDMI ImageViews and a bindable click listener; the
 * concrete subclass implements setListener and the view updates. The static inflate and bind
 * methods build the binding through ViewDataBinding. They use DataBindingUtil's default component
 * unless one is passed to the deprecated overloads.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.control.controller.IRemoteControllerClickListener;

public abstract class ItemRemoteControllerBtHdmiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icBt;

  @NonNull
  public final ImageView icHdmi;

  @Bindable
  protected IRemoteControllerClickListener mListener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. Both images arrive
   * already located.
   */
  protected ItemRemoteControllerBtHdmiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull ImageView icBt, @NonNull ImageView icHdmi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icBt = icBt;
    this.icHdmi = icHdmi;
  }

  public abstract void setListener(@Nullable IRemoteControllerClickListener listener);

  @Nullable
  public IRemoteControllerClickListener getListener() {
    return mListener;
  }

  @NonNull
  public static ItemRemoteControllerBtHdmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemoteControllerBtHdmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_remote_controller_bt_hdmi and returns the binding typed as
    // this class.
    return ViewDataBinding.<ItemRemoteControllerBtHdmiBinding>inflateInternal(inflater, R.layout.item_remote_controller_bt_hdmi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRemoteControllerBtHdmiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRemoteControllerBtHdmiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<ItemRemoteControllerBtHdmiBinding>inflateInternal(inflater, R.layout.item_remote_controller_bt_hdmi, null, false, component);
  }

  public static ItemRemoteControllerBtHdmiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRemoteControllerBtHdmiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for this layout id to this type.
    return (ItemRemoteControllerBtHdmiBinding)bind(component, view, R.layout.item_remote_controller_bt_hdmi);
  }
}
