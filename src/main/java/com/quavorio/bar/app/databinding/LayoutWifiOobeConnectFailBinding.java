/*
 * Declares the views and variables of the connect-fail layout: a device image, a two-button
 * control, a device container and a speaker name. It also declares the factories that inflate or
 * bind the layout. The flow, dialog and view model live in protected fields, and their setters are
 * left to the implementing class, which chooses which of them cause a rebind. Each overload
 * without a component argument passes DataBindingUtil's default component to its deprecated
 * counterpart. Every overload resolves to R.layout.layout_wifi_oobe_connect_fail.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;
import com.quavorio.widget.ComponentButtonDoubleMini;

public abstract class LayoutWifiOobeConnectFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ComponentButtonDoubleMini layoutControl;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final TextView tvSpeakerName;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * The views arrive already located and cast by the implementing class, and _localFieldCount sets
   * how many observable slots the base class tracks.
   */
  protected LayoutWifiOobeConnectFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDevice, ComponentButtonDoubleMini layoutControl,
      ConstraintLayout layoutDevice, TextView tvSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.layoutControl = layoutControl;
    this.layoutDevice = layoutDevice;
    this.tvSpeakerName = tvSpeakerName;
  }

  /**
   * Implementations decide whether storing the flow marks views dirty; the getters only read the
   * stored fields.
   */
  public abstract void setFlow(@Nullable IOOBEFlow flow);

  public abstract void setDialog(@Nullable WiFiOOBEDialog dialog);

  public abstract void setViewModel(@Nullable WiFiOOBEViewModel viewModel);

  /**
   * Returns the last stored flow, or null before any setter call.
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
  public static LayoutWifiOobeConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout resource and returns its binding, attaching to root
    // only when attachToRoot is true.
    return ViewDataBinding.<LayoutWifiOobeConnectFailBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_connect_fail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWifiOobeConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view stays detached and its layout params are not
    // resolved against a container.
    return ViewDataBinding.<LayoutWifiOobeConnectFailBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_connect_fail, null, false, component);
  }

  @NonNull
  public static LayoutWifiOobeConnectFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeConnectFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout resource.
    return (LayoutWifiOobeConnectFailBinding)bind(component, view, R.layout.layout_wifi_oobe_connect_fail);
  }
}
