/*
 * Provides typed access to the dialog_stereo_switch_channel layout. It exposes eleven final view
 * fields, covering the buttons, device images, flash frames and layout containers, together with
 * the StereoSwitchChannelDialog variable the layout binds to. The constructor only stores views
 * that a subclass has already extracted. The static inflate overloads fill in DataBindingUtil's
 * default component and pass the layout id to ViewDataBinding, while bind wraps a view already
 * inflated from that layout. setDialog is abstract, and getDialog returns the last stored dialog
 * or null.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.control.StereoSwitchChannelDialog;

public abstract class DialogStereoSwitchChannelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final ImageView ivLeftDeviceImage;

  @NonNull
  public final ImageView ivRightDeviceImage;

  @NonNull
  public final FrameLayout layoutFlashLeft;

  @NonNull
  public final FrameLayout layoutFlashRight;

  @NonNull
  public final LinearLayout layoutLeftDevice;

  @NonNull
  public final ConstraintLayout layoutMultiDevices;

  @NonNull
  public final LinearLayout layoutRightDevice;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected StereoSwitchChannelDialog mDialog;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
   * registers. The view arguments are stored into the fields of the same name.
   */
  protected DialogStereoSwitchChannelBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView btnClose, ImageView btnSwitch, ImageView ivLeftDeviceImage,
      ImageView ivRightDeviceImage, FrameLayout layoutFlashLeft, FrameLayout layoutFlashRight,
      LinearLayout layoutLeftDevice, ConstraintLayout layoutMultiDevices,
      LinearLayout layoutRightDevice, ConstraintLayout layoutTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnSwitch = btnSwitch;
    this.ivLeftDeviceImage = ivLeftDeviceImage;
    this.ivRightDeviceImage = ivRightDeviceImage;
    this.layoutFlashLeft = layoutFlashLeft;
    this.layoutFlashRight = layoutFlashRight;
    this.layoutLeftDevice = layoutLeftDevice;
    this.layoutMultiDevices = layoutMultiDevices;
    this.layoutRightDevice = layoutRightDevice;
    this.layoutTitle = layoutTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogStereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate ends here; attachToRoot decides whether the inflated view is
    // added to root.
    return ViewDataBinding.<DialogStereoSwitchChannelBinding>inflateInternal(inflater, R.layout.dialog_stereo_switch_channel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogStereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogStereoSwitchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogStereoSwitchChannelBinding>inflateInternal(inflater, R.layout.dialog_stereo_switch_channel, null, false, component);
  }

  public static DialogStereoSwitchChannelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogStereoSwitchChannelBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind result is cast to this type, so the view must have been inflated from this
    // layout.
    return (DialogStereoSwitchChannelBinding)bind(component, view, R.layout.dialog_stereo_switch_channel);
  }

  @Nullable
  public StereoSwitchChannelDialog getDialog() {
    return mDialog;
  }

  public abstract void setDialog(@Nullable StereoSwitchChannelDialog dialog);
}
