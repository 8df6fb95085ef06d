/*
 * Declares the view fields and the dialog variable for the calibration tip layout, plus the static
 * ways to get a binding for it. Both inflate paths and bind hand the layout id to the base class,
 * which returns the concrete binding.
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

/**
 * Binding of dialog_calibration_tip: the calibration tip dialog: close and continue.
 */
public abstract class DialogCalibrationTipBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnContinue;

  @NonNull
  public final android.widget.ImageView ivClose;

  @Bindable
  protected com.quavorio.multichannel.CalibrationTipDialog mDialog;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the two views come
   * from the subclass's mapped bindings.
   */
  protected DialogCalibrationTipBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnContinue, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.ivClose = ivClose;
  }

  public abstract void setDialog(@Nullable com.quavorio.multichannel.CalibrationTipDialog dialog);

  @Nullable
  public com.quavorio.multichannel.CalibrationTipDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogCalibrationTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; the four-argument variant is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCalibrationTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCalibrationTipBinding>inflateInternal(inflater, R.layout.dialog_calibration_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCalibrationTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCalibrationTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the root is returned unattached and without parent
    // layout parameters.
    return ViewDataBinding.<DialogCalibrationTipBinding>inflateInternal(inflater, R.layout.dialog_calibration_tip, null, false, component);
  }

  public static DialogCalibrationTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCalibrationTipBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_calibration_tip layout for the cast to hold.
    return (DialogCalibrationTipBinding) bind(component, view, R.layout.dialog_calibration_tip);
  }
}
