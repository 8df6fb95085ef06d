/*
 * Declares the public face of a data-bound layout that takes three variables: a BLEOOBEViewModel,
 * a BLEOOBEDialog and an IOOBEFlow. The getters here read the bindable fields, while the setters
 * are left abstract for a generated subclass that schedules rebinding. Every inflate and bind
 * overload funnels into ViewDataBinding's own inflation and binding with the same layout resource,
 * using the default binding component unless one is passed.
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
import com.quavorio.oobe.ble.BLEOOBEDialog;
import com.quavorio.oobe.ble.BLEOOBEViewModel;
import com.quavorio.oobe.ble.flow.IOOBEFlow;

public abstract class LayoutBleOobeAuthBinding extends ViewDataBinding {
  /**
   * Protected so the implementing subclass can write it directly before requesting a rebind.
   */
  @Bindable
  protected BLEOOBEViewModel mViewModel;

  @Bindable
  protected BLEOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  protected LayoutBleOobeAuthBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable BLEOOBEViewModel viewModel);

  @Nullable
  public BLEOOBEViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDialog(@Nullable BLEOOBEDialog dialog);

  @Nullable
  public BLEOOBEDialog getDialog() {
    return mDialog;
  }

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  @NonNull
  public static LayoutBleOobeAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the resource through DataBindingUtil and returns the binding
    // created for it; the type argument only fixes the return type.
    return ViewDataBinding.<LayoutBleOobeAuthBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_auth, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBleOobeAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the views are inflated detached, and attaching them is left to the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBleOobeAuthBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_auth, null, false, component);
  }

  @NonNull
  public static LayoutBleOobeAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is created for the resource id passed here, so the cast holds only when the view
    // has this layout's structure.
    return (LayoutBleOobeAuthBinding)bind(component, view, R.layout.layout_ble_oobe_auth);
  }
}
