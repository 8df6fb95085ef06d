/*
 * Declares the data-binding base for the BLE OOBE dialog layout. It exposes one button,
 * btnCloseAll, and two bindable variables, a BLEOOBEDialog and a BLEOOBEViewModel, whose setters
 * are left abstract for a subclass. Its inflate and bind helpers all resolve to the
 * dialog_ble_oobe layout. The overloads without a component use DataBindingUtil's default
 * component, while the deprecated ones forward the component they are given.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.oobe.ble.BLEOOBEDialog;
import com.quavorio.oobe.ble.BLEOOBEViewModel;

public abstract class DialogBleOobeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCloseAll;

  @Bindable
  protected BLEOOBEDialog mDialog;

  @Bindable
  protected BLEOOBEViewModel mViewModel;

  protected DialogBleOobeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCloseAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCloseAll = btnCloseAll;
  }

  public abstract void setDialog(@Nullable BLEOOBEDialog Dialog);

  @Nullable
  public BLEOOBEDialog getDialog() {
    return mDialog;
  }

  public abstract void setViewModel(@Nullable BLEOOBEViewModel ViewModel);

  @Nullable
  public BLEOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogBleOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBleOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding object even when attachToRoot is true; getRoot gives the inflated view.
    return ViewDataBinding.<DialogBleOobeBinding>inflateInternal(inflater, R.layout.dialog_ble_oobe, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBleOobeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBleOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBleOobeBinding>inflateInternal(inflater, R.layout.dialog_ble_oobe, null, false, component);
  }

  public static DialogBleOobeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBleOobeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view's layout is dialog_ble_oobe, the layout id bind is given.
    return (DialogBleOobeBinding)bind(component, view, R.layout.dialog_ble_oobe);
  }
}
