/*
 * Declares the two device image views and two handler variables, click and state, of the
 * stereo_switch_dialog data binding layout; both handlers are typed as
 * PortableStereoSwitchChannelDialog. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's ID. Those without a
 * component add DataBindingUtil's default one, and the library builds the concrete subclass. The
 * two setters are abstract so the subclass can flag a rebind, while the getters only read the
 * stored fields.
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
 * Binding of stereo_switch_dialog: the dialog that switches the channels of a stereo pair: the two speakers.
 */
public abstract class StereoSwitchDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLeftDeviceImage;

  @NonNull
  public final android.widget.ImageView ivRightDeviceImage;

  /**
   * The two handlers are stored separately, so the same dialog may be set as both; each stays null
   * until its own setter runs.
   */
  @Bindable
  protected com.quavorio.control.PortableStereoSwitchChannelDialog mClickHandler;

  @Bindable
  protected com.quavorio.control.PortableStereoSwitchChannelDialog mStateHandler;

  /**
   * Called by the subclass with _localFieldCount 0 and the images from its mapped slots 1 and 2.
   */
  protected StereoSwitchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLeftDeviceImage, android.widget.ImageView ivRightDeviceImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftDeviceImage = ivLeftDeviceImage;
    this.ivRightDeviceImage = ivRightDeviceImage;
  }

  public abstract void setClickHandler(@Nullable com.quavorio.control.PortableStereoSwitchChannelDialog clickHandler);

  @Nullable
  public com.quavorio.control.PortableStereoSwitchChannelDialog getClickHandler() {
    return mClickHandler;
  }

  public abstract void setStateHandler(@Nullable com.quavorio.control.PortableStereoSwitchChannelDialog stateHandler);

  @Nullable
  public com.quavorio.control.PortableStereoSwitchChannelDialog getStateHandler() {
    return mStateHandler;
  }

  @NonNull
  public static StereoSwitchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StereoSwitchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding built over the newly inflated layout, which is attached
    // to root only when attachToRoot is true.
    return ViewDataBinding.<StereoSwitchDialogBinding>inflateInternal(inflater, R.layout.stereo_switch_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static StereoSwitchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StereoSwitchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<StereoSwitchDialogBinding>inflateInternal(inflater, R.layout.stereo_switch_dialog, null, false, component);
  }

  public static StereoSwitchDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StereoSwitchDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that the library builds over view for this layout's ID.
    return (StereoSwitchDialogBinding) bind(component, view, R.layout.stereo_switch_dialog);
  }
}
