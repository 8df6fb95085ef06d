/*
 * Declares the views and variables of the auth-success layout, plus the factories that create a
 * binding for it. The three view fields are fixed at construction. The flow, dialog and view model
 * are held in protected fields whose setters are left to the implementing class, which decides
 * which of them cause a redraw. Each inflate or bind overload without a component argument passes
 * DataBindingUtil's default component to its deprecated counterpart. Every overload resolves to
 * R.layout.layout_wifi_oobe_auth_success.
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
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;

public abstract class LayoutWifiOobeAuthSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final LottieAnimationView lottieAnimSuccess;

  @NonNull
  public final TextView tvSpeakerName;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the implementing
   * class passes 0 for this layout.
   */
  protected LayoutWifiOobeAuthSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, LottieAnimationView lottieAnimSuccess, TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.lottieAnimSuccess = lottieAnimSuccess;
    this.tvSpeakerName = tvSpeakerName;
  }

  /**
   * Implementations decide whether storing a variable marks views dirty; the getters below only
   * read the stored fields.
   */
  public abstract void setFlow(@Nullable IOOBEFlow flow);

  public abstract void setDialog(@Nullable WiFiOOBEDialog dialog);

  public abstract void setViewModel(@Nullable WiFiOOBEViewModel viewModel);

  /**
   * Returns whatever the last setter stored, or null if none was called.
   */
  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  @Nullable
  public WiFiOOBEDialog getDialog() {
    return mDialog;
  }

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutWifiOobeAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns its binding, attaching the view to
    // root only when attachToRoot is true.
    return ViewDataBinding.<LayoutWifiOobeAuthSuccessBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_auth_success, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWifiOobeAuthSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeAuthSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent leaves the inflated view detached, so its layout params are not resolved
    // against any container.
    return ViewDataBinding.<LayoutWifiOobeAuthSuccessBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_auth_success, null, false, component);
  }

  @NonNull
  public static LayoutWifiOobeAuthSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeAuthSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout resource.
    return (LayoutWifiOobeAuthSuccessBinding)bind(component, view, R.layout.layout_wifi_oobe_auth_success);
  }
}
