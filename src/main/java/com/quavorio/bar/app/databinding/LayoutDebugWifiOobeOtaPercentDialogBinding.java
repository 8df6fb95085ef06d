/*
 * Declares the abstract data-binding class for the layout_debug_wifi_oobe_ota_percent_dialog
 * layout. It exposes the binding of the included percenting layout and a bindable dialog variable.
 * Every inflate and bind factory passes this layout's resource id to the ViewDataBinding library
 * helpers, and the forms without a component argument fill in the default binding component. The
 * concrete subclass implements setDialog, so getDialog returns whatever was last set, or null
 * before any set.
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
import com.galsaza.app.debug.WiFiOOBEOtaPercentDebugDialog;

public abstract class LayoutDebugWifiOobeOtaPercentDialogBinding extends ViewDataBinding {
  /**
   * Binding of the included percenting layout, supplied by the subclass constructor; the dialog's
   * values are pushed into this binding rather than into views of this layout.
   */
  public final LayoutOobeOtaPercentingBinding includeLayoutOobeOtaPercenting;

  /**
   * Holds the value last passed to setDialog and is null until the first call.
   */
  @Bindable
  protected WiFiOOBEOtaPercentDebugDialog mDialog;

  protected LayoutDebugWifiOobeOtaPercentDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutOobeOtaPercentingBinding includeLayoutOobeOtaPercenting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayoutOobeOtaPercenting = includeLayoutOobeOtaPercenting;
  }

  /**
   * The implementation must also mark the binding dirty, so the next binding pass reads the new
   * dialog.
   */
  public abstract void setDialog(@Nullable WiFiOOBEOtaPercentDebugDialog dialog);

  @Nullable
  public WiFiOOBEOtaPercentDebugDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static LayoutDebugWifiOobeOtaPercentDialogBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, as the other factory methods without a
    // component argument do.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDebugWifiOobeOtaPercentDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The library inflates this layout id and creates the binding class registered for it.
    return ViewDataBinding.<LayoutDebugWifiOobeOtaPercentDialogBinding>inflateInternal(inflater, R.layout.layout_debug_wifi_oobe_ota_percent_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDebugWifiOobeOtaPercentDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDebugWifiOobeOtaPercentDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root view.
    return ViewDataBinding.<LayoutDebugWifiOobeOtaPercentDialogBinding>inflateInternal(inflater, R.layout.layout_debug_wifi_oobe_ota_percent_dialog, null, false, component);
  }

  public static LayoutDebugWifiOobeOtaPercentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDebugWifiOobeOtaPercentDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this same layout.
    return (LayoutDebugWifiOobeOtaPercentDialogBinding)bind(component, view, R.layout.layout_debug_wifi_oobe_ota_percent_dialog);
  }
}
