/*
 * Declares the two image views and the handler variable of the stereo_switch_channel data binding
 * layout, whose handler is a V5StereoSwitchChannelDialog. The static inflate and bind overloads
 * route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's ID. Those
 * without a component add DataBindingUtil's default one, and the library then constructs the
 * concrete subclass. setHandler is abstract so that subclass can flag a rebind whenever the dialog
 * is stored.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

/**
 * Binding of stereo_switch_channel: the dialog that switches the channels of a stereo pair: the two speakers.
 */
public abstract class StereoSwitchChannelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLeftDeviceImage;

  @NonNull
  public final android.widget.ImageView ivRightDeviceImage;

  /**
   * Null until setHandler stores a dialog; getHandler returns it as is.
   */
  @Bindable
  protected com.quavorio.ota.v5.V5StereoSwitchChannelDialog mHandler;

  /**
   * The subclass passes 0 for _localFieldCount and the two views from its mapped slots 1 and 2.
   */
  protected StereoSwitchChannelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLeftDeviceImage, android.widget.ImageView ivRightDeviceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftDeviceImage = ivLeftDeviceImage;
    this.ivRightDeviceImage = ivRightDeviceImage;
  }

  public abstract void setHandler(@Nullable com.quavorio.ota.v5.V5StereoSwitchChannelDialog handler);

  @Nullable
  public com.quavorio.ota.v5.V5StereoSwitchChannelDialog getHandler() {
    return mHandler;
  }

  @NonNull
  public static StereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; the result is the binding built
    // for it.
    return ViewDataBinding.<StereoSwitchChannelBinding>inflateInternal(inflater, R.layout.stereo_switch_channel, root, attachToRoot, component);
  }

  @NonNull
  public static StereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StereoSwitchChannelBinding>inflateInternal(inflater, R.layout.stereo_switch_channel, null, false, component);
  }

  public static StereoSwitchChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StereoSwitchChannelBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's ID so the library builds the matching subclass over view; the cast
    // narrows its result.
    return (StereoSwitchChannelBinding) bind(component, view, R.layout.stereo_switch_channel);
  }
}
