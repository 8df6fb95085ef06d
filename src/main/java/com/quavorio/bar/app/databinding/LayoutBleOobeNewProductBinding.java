/*
 * Declares the typed binding for the layout_ble_oobe_new_product layout. It holds three bindable
 * variables, a BLEOOBEDialog, an IOOBEFlow and a BLEOOBEViewModel, which a concrete subclass must
 * apply through the abstract setters. Callers get an instance from one of the static inflate or
 * bind methods. These inflate or attach that layout through ViewDataBinding and return the
 * subclass registered for its layout id. The getters only return the values last stored in the
 * protected fields.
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

public abstract class LayoutBleOobeNewProductBinding extends ViewDataBinding {
  @Bindable
  protected BLEOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected BLEOOBEViewModel mViewModel;

  protected LayoutBleOobeNewProductBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding decides how a new value is stored and when the views are
   * refreshed.
   */
  public abstract void setDialog(@Nullable BLEOOBEDialog dialog);

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  public abstract void setViewModel(@Nullable BLEOOBEViewModel viewModel);

  @Nullable
  public BLEOOBEDialog getDialog() {
    return mDialog;
  }

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  @Nullable
  public BLEOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutBleOobeNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component held by DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBleOobeNewProductBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_new_product, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBleOobeNewProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeNewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stays detached, and the caller
    // must add getRoot() to a view tree itself.
    return ViewDataBinding.<LayoutBleOobeNewProductBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_new_product, null, false, component);
  }

  @NonNull
  public static LayoutBleOobeNewProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeNewProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_ble_oobe_new_product inflation for this cast to hold.
    return (LayoutBleOobeNewProductBinding)bind(component, view, R.layout.layout_ble_oobe_new_product);
  }
}
