/*
 * Declares the data-binding base for the BLE group failure tip dialog layout. It exposes the close
 * icon and title views, holds the bindable dialog that the concrete subclass reads in its click
 * handlers, and offers inflate and bind entry points. Every entry point ends in
 * ViewDataBinding.inflateInternal or bind with the dialog_ble_group_fail_tip layout. The overloads
 * not marked deprecated pass DataBindingUtil's default component.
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
import com.quavorio.multichannel.ble.BLEGroupFailTipDialog;

public abstract class DialogBleGroupFailTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @Bindable
  protected BLEGroupFailTipDialog mDialog;

  @NonNull
  public final TextView tvTitle;

  protected DialogBleGroupFailTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
  }

  /**
   * The implementation stores the value, flags it dirty and requests a rebind; null is accepted.
   */
  public abstract void setDialog(@Nullable BLEGroupFailTipDialog Dialog);

  @Nullable
  public BLEGroupFailTipDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogBleGroupFailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBleGroupFailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding object even when attachToRoot is true; getRoot gives the inflated view.
    return ViewDataBinding.<DialogBleGroupFailTipBinding>inflateInternal(inflater, R.layout.dialog_ble_group_fail_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBleGroupFailTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBleGroupFailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBleGroupFailTipBinding>inflateInternal(inflater, R.layout.dialog_ble_group_fail_tip, null, false, component);
  }

  public static DialogBleGroupFailTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBleGroupFailTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from dialog_ble_group_fail_tip, the layout id passed to
    // bind.
    return (DialogBleGroupFailTipBinding)bind(component, view, R.layout.dialog_ble_group_fail_tip);
  }
}
