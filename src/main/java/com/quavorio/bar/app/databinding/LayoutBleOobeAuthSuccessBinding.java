/*
 * Typed handle for the BLE auth success layout. It exposes the device image, success animation and
 * speaker-name text views, holds the flow, dialog and view model inputs, and offers static inflate
 * and bind entry points fixed to layout_ble_oobe_auth_success. Which inputs drive which views is
 * left to the subclass.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.oobe.ble.BLEOOBEDialog;
import com.quavorio.oobe.ble.BLEOOBEViewModel;
import com.quavorio.oobe.ble.flow.IOOBEFlow;

public abstract class LayoutBleOobeAuthSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LottieAnimationView lottieAnimSuccess;

  @NonNull
  public final TextView tvSpeakerName;

  /**
   * Written by subclass setters; the getters return whatever was last set, possibly null.
   */
  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected BLEOOBEDialog mDialog;

  @Bindable
  protected BLEOOBEViewModel mViewModel;

  /**
   * The views are passed in already resolved from the layout; _localFieldCount sizes the base
   * class's table of observed fields.
   */
  protected LayoutBleOobeAuthSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDevice, LottieAnimationView lottieAnimSuccess,
      TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.lottieAnimSuccess = lottieAnimSuccess;
    this.tvSpeakerName = tvSpeakerName;
  }

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  public abstract void setDialog(@Nullable BLEOOBEDialog dialog);

  @Nullable
  public BLEOOBEDialog getDialog() {
    return mDialog;
  }

  public abstract void setViewModel(@Nullable BLEOOBEViewModel viewModel);

  @Nullable
  public BLEOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutBleOobeAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; the explicit-component overloads are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBleOobeAuthSuccessBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_auth_success, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBleOobeAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached.
    return ViewDataBinding.<LayoutBleOobeAuthSuccessBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_auth_success, null, false, component);
  }

  public static LayoutBleOobeAuthSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBleOobeAuthSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, whose id selects the implementation the cast expects.
    return (LayoutBleOobeAuthSuccessBinding)bind(component, view, R.layout.layout_ble_oobe_auth_success);
  }
}
