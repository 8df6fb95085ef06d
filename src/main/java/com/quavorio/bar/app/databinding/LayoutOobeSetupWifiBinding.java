/*
 * Declares the binding for R.layout.layout_oobe_setup_wifi with six bindable variables: the AP
 * list adapter, the security adapter and the security view model alongside the dialog, flow and
 * Wi-Fi view model. Setters are abstract and getters return the stored fields. Static inflate and
 * bind methods create or attach an instance for the layout. No view fields are declared, so this
 * type exposes no individual views of the layout.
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
import com.quavorio.oobe.wifi.APListAdapter;
import com.quavorio.oobe.wifi.SecurityAdapter;
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;
import com.galsaza.model.APViewModel;

public abstract class LayoutOobeSetupWifiBinding extends ViewDataBinding {
  @Bindable
  protected APListAdapter mApListAdapter;

  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected SecurityAdapter mSecurityAdapter;

  @Bindable
  protected APViewModel mSecurityViewModel;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * Receives no views to store; the subclass passes the count of observable fields it tracks.
   */
  protected LayoutOobeSetupWifiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each setter is abstract; whether setting a variable marks state or schedules a rebind is left
   * to the subclass.
   */
  public abstract void setApListAdapter(@Nullable APListAdapter apListAdapter);

  public abstract void setDialog(@Nullable WiFiOOBEDialog dialog);

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  public abstract void setSecurityAdapter(@Nullable SecurityAdapter securityAdapter);

  public abstract void setSecurityViewModel(@Nullable APViewModel securityViewModel);

  public abstract void setViewModel(@Nullable WiFiOOBEViewModel viewModel);

  @Nullable
  public APListAdapter getApListAdapter() {
    return mApListAdapter;
  }

  @Nullable
  public WiFiOOBEDialog getDialog() {
    return mDialog;
  }

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  @Nullable
  public SecurityAdapter getSecurityAdapter() {
    return mSecurityAdapter;
  }

  @Nullable
  public APViewModel getSecurityViewModel() {
    return mSecurityViewModel;
  }

  @Nullable
  public WiFiOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutOobeSetupWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeSetupWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root; attachToRoot decides whether the result is also added to
    // root.
    return ViewDataBinding.<LayoutOobeSetupWifiBinding>inflateInternal(inflater, R.layout.layout_oobe_setup_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeSetupWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeSetupWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached to any container.
    return ViewDataBinding.<LayoutOobeSetupWifiBinding>inflateInternal(inflater, R.layout.layout_oobe_setup_wifi, null, false, component);
  }

  public static LayoutOobeSetupWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOobeSetupWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view is the root of this layout.
    return (LayoutOobeSetupWifiBinding)bind(component, view, R.layout.layout_oobe_setup_wifi);
  }
}
