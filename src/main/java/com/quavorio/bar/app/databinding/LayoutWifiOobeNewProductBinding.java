/*
 * Declares the binding for the new-product layout, which exposes no individual views, only the
 * dialog, flow and view-model variables. The static inflate and bind methods create an instance
 * from the layout resource, or attach one to an existing view, through ViewDataBinding. The
 * subclass provides the setters.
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
import com.quavorio.oobe.wifi.WiFiOOBEDialog;
import com.quavorio.oobe.wifi.WiFiOOBEViewModel;
import com.quavorio.oobe.wifi.flow.IOOBEFlow;

public abstract class LayoutWifiOobeNewProductBinding extends ViewDataBinding {
  /**
   * Returned by getDialog as stored; the views change only when a subclass setter schedules a
   * rebind.
   */
  @Bindable
  protected WiFiOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected WiFiOOBEViewModel mViewModel;

  /**
   * No view fields are passed because this layout exposes no named views; _localFieldCount is the
   * number of observable fields the subclass registers.
   */
  protected LayoutWifiOobeNewProductBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static LayoutWifiOobeNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component to the overload below, which inflates
    // layout_wifi_oobe_new_product.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWifiOobeNewProductBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_new_product, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWifiOobeNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the root view is returned unattached.
    return ViewDataBinding.<LayoutWifiOobeNewProductBinding>inflateInternal(inflater, R.layout.layout_wifi_oobe_new_product, null, false, component);
  }

  @NonNull
  public static LayoutWifiOobeNewProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWifiOobeNewProductBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view comes from layout_wifi_oobe_new_product; the single-argument
    // overload supplies the default component.
    return (LayoutWifiOobeNewProductBinding)bind(component, view, R.layout.layout_wifi_oobe_new_product);
  }
}
