/*
 * Declares the typed view fields and the dialog variable for the calibration result detail layout,
 * along with static entry points that inflate or bind that layout. Each overload without a
 * component passes the default binding component to its deprecated sibling, which does the work
 * through ViewDataBinding. The concrete class sets the variable; this class only stores it and
 * hands it back.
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
 * Binding of dialog_calibration_result_detail: the calibration result detail dialog: the issue list and the got-it button.
 */
public abstract class DialogCalibrationResultDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnGot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvIssues;

  /**
   * Stored by setDialog in the concrete class and returned by getDialog. It stays null until set.
   */
  @Bindable
  protected com.quavorio.calibration.CalibrationResultDetailDialog mDialog;

  /**
   * The button and list references come from the concrete class, which finds them when the layout
   * is mapped.
   */
  protected DialogCalibrationResultDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnGot, androidx.recyclerview.widget.RecyclerView rvIssues) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGot = btnGot;
    this.rvIssues = rvIssues;
  }

  public abstract void setDialog(@Nullable com.quavorio.calibration.CalibrationResultDetailDialog dialog);

  @Nullable
  public com.quavorio.calibration.CalibrationResultDetailDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogCalibrationResultDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCalibrationResultDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot work as in LayoutInflater: given a root and false, the root only
    // supplies layout params.
    return ViewDataBinding.<DialogCalibrationResultDetailBinding>inflateInternal(inflater, R.layout.dialog_calibration_result_detail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCalibrationResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCalibrationResultDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's layout attributes get no params until the caller
    // attaches it.
    return ViewDataBinding.<DialogCalibrationResultDetailBinding>inflateInternal(inflater, R.layout.dialog_calibration_result_detail, null, false, component);
  }

  public static DialogCalibrationResultDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCalibrationResultDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of dialog_calibration_result_detail.
    return (DialogCalibrationResultDetailBinding) bind(component, view, R.layout.dialog_calibration_result_detail);
  }
}
