/*
 * Declares the binding for the authentication-failure layout, made up of three parts. Public
 * references to its title, two images and a double-button control. Three bindable variables
 * (dialog, flow, view model) read through getters. Static factories that inflate or bind
 * layout_wifi_oobe_auth_fail. The setters are abstract, so the concrete subclass decides how a new
 * value marks the binding dirty.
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
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;
import com.quavorio.widget.ComponentButtonDoubleMini;

public abstract class LayoutWifiOobeAuthFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAuthTouch;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ComponentButtonDoubleMini layoutControl;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so the subclass's setters can assign it. The getter returns whatever was last set,
   * or null before any set.
   */
  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  protected LayoutWifiOobeAuthFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAuthTouch, ImageView ivDevice, ComponentButtonDoubleMini layoutControl,
      TextView tvTitle) {
    // _localFieldCount tells the base class how many observable sources this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAuthTouch = imgAuthTouch;
    this.ivDevice = ivDevice;
    this.layoutControl = layoutControl;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable WiFiOOBEDialog dialog);

  @Nullable
  public WiFiOOBEDialog getDialog() {
    return mDialog;
  }

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  public abstract void setViewModel(@Nullable WiFiOOBEViewModel viewModel);

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutWifiOobeAuthFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component. The result has no parent and is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree, which the caller must
    // add to a container.
    return ViewDataBinding.<LayoutWifiOobeAuthFailBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_auth_fail, null, false, component);
  }

  @NonNull
  public static LayoutWifiOobeAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWifiOobeAuthFailBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_auth_fail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWifiOobeAuthFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeAuthFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an already inflated view. The cast assumes the view came from
    // layout_wifi_oobe_auth_fail.
    return (LayoutWifiOobeAuthFailBinding)bind(component, view, R.layout.layout_wifi_oobe_auth_fail);
  }
}
