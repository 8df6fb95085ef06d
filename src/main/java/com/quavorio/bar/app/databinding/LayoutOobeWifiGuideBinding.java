/*
 * Declares the binding for the layout_oobe_wifi_guide screen: three fixed view references, three
 * bindable variables with plain getters, and static factories that inflate or bind the layout. The
 * setters are abstract, so assigning a variable, and any rebinding that follows, is left to the
 * concrete binding. The factories return whatever binding class data binding maps to the layout
 * id.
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

public abstract class LayoutOobeWifiGuideBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButtonDoubleMini layoutControl;

  @NonNull
  public final ImageView layoutSnapshot;

  @NonNull
  public final TextView tvConnectToWifi;

  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The views come from
   * the array the subclass builds when it maps the layout.
   */
  protected LayoutOobeWifiGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButtonDoubleMini layoutControl, ImageView layoutSnapshot,
      TextView tvConnectToWifi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutControl = layoutControl;
    this.layoutSnapshot = layoutSnapshot;
    this.tvConnectToWifi = tvConnectToWifi;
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
  public static LayoutOobeWifiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeWifiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOobeWifiGuideBinding>inflateInternal(inflater, R.layout.layout_oobe_wifi_guide, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeWifiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeWifiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout params are not resolved against a container and the view
    // is not attached anywhere.
    return ViewDataBinding.<LayoutOobeWifiGuideBinding>inflateInternal(inflater, R.layout.layout_oobe_wifi_guide, null, false, component);
  }

  public static LayoutOobeWifiGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOobeWifiGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of layout_oobe_wifi_guide, since the layout id selects
    // the binding class.
    return (LayoutOobeWifiGuideBinding)bind(component, view, R.layout.layout_oobe_wifi_guide);
  }
}
