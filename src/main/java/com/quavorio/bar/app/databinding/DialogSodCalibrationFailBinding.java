/*
 * Exposes the tvTitle view of the dialog_sod_calibration_fail layout and the CalibrationFailDialog
 * variable bound to it, and supplies static inflate and bind factories. Overloads without a
 * component argument forward DataBindingUtil's default component. The component overloads call
 * ViewDataBinding's helpers with R.layout.dialog_sod_calibration_fail and return the concrete
 * subclass, which implements setDialog.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.calibration.CalibrationFailDialog;

public abstract class DialogSodCalibrationFailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * The bound dialog; it is replaced only through the subclass's setDialog and may be null.
   */
  @Bindable
  protected CalibrationFailDialog mDialog;

  protected DialogSodCalibrationFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable CalibrationFailDialog dialog);

  @Nullable
  public CalibrationFailDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogSodCalibrationFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the call with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSodCalibrationFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSodCalibrationFailBinding>inflateInternal(inflater, R.layout.dialog_sod_calibration_fail, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSodCalibrationFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSodCalibrationFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not yet in any view
    // hierarchy.
    return ViewDataBinding.<DialogSodCalibrationFailBinding>inflateInternal(inflater, R.layout.dialog_sod_calibration_fail, null, false, component);
  }

  public static DialogSodCalibrationFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSodCalibrationFailBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view against this layout's id and casts it to
    // this type.
    return (DialogSodCalibrationFailBinding)bind(component, view, R.layout.dialog_sod_calibration_fail);
  }
}
