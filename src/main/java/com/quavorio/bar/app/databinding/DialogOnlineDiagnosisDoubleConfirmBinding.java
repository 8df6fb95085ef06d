/*
 * Exposes the dismiss view of its layout and holds the dialog object that the subclass calls when
 * that view is clicked. Inflate and bind overloads forward to ViewDataBinding, using
 * DataBindingUtil's default component when none is supplied.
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
 * Binding of dialog_online_diagnosis_double_confirm: the second confirmation of online diagnosis.
 */
public abstract class DialogOnlineDiagnosisDoubleConfirmBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnDismiss;

  /**
   * Null until setDialog, or setVariable with the dialog's id, stores a value; the subclass reads
   * it at click time.
   */
  @Bindable
  protected com.quavorio.product.info.OnlineDiagnosidDoubleConfirmDialog mDialog;

  protected DialogOnlineDiagnosisDoubleConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDismiss) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDismiss = btnDismiss;
  }

  /**
   * Implemented by the subclass, which also notifies property observers and schedules a rebind.
   */
  public abstract void setDialog(@Nullable com.quavorio.product.info.OnlineDiagnosidDoubleConfirmDialog dialog);

  @Nullable
  public com.quavorio.product.info.OnlineDiagnosidDoubleConfirmDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogOnlineDiagnosisDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnlineDiagnosisDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_online_diagnosis_double_confirm and returns the binding for its
    // root; root may be null when attachToRoot is false.
    return ViewDataBinding.<DialogOnlineDiagnosisDoubleConfirmBinding>inflateInternal(inflater, R.layout.dialog_online_diagnosis_double_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOnlineDiagnosisDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnlineDiagnosisDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root view itself.
    return ViewDataBinding.<DialogOnlineDiagnosisDoubleConfirmBinding>inflateInternal(inflater, R.layout.dialog_online_diagnosis_double_confirm, null, false, component);
  }

  public static DialogOnlineDiagnosisDoubleConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOnlineDiagnosisDoubleConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout, and the result is cast to this type.
    return (DialogOnlineDiagnosisDoubleConfirmBinding) bind(component, view, R.layout.dialog_online_diagnosis_double_confirm);
  }
}
