/*
 * Holds the grant and do-not-grant views of the online diagnosis layout, along with two bindable
 * objects: the dialog that receives the clicks and a view model. Both are set through abstract
 * setters that the subclass implements. Static inflate overloads create the layout, and bind
 * attaches to an existing root; both forward to ViewDataBinding with DataBindingUtil's default
 * component when none is passed.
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
 * Binding of dialog_online_iagnosis: the online diagnosis dialog: grant or do not grant.
 */
public abstract class DialogOnlineIagnosisBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnDoNotGrant;

  @NonNull
  public final android.widget.TextView btnGrant;

  /**
   * Target of both button clicks in the subclass; null until set.
   */
  @Bindable
  protected com.quavorio.product.info.OnlineDiagnosisDialog mDialog;

  /**
   * Stored by setViewModel or setVariable and returned by getViewModel.
   */
  @Bindable
  protected com.quavorio.product.info.OnlineDiagnosisViewModel mViewModel;

  /**
   * The two views arrive already cast by the subclass from its mapped slots.
   */
  protected DialogOnlineIagnosisBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnDoNotGrant, android.widget.TextView btnGrant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDoNotGrant = btnDoNotGrant;
    this.btnGrant = btnGrant;
  }

  public abstract void setDialog(@Nullable com.quavorio.product.info.OnlineDiagnosisDialog dialog);

  @Nullable
  public com.quavorio.product.info.OnlineDiagnosisDialog getDialog() {
    return mDialog;
  }

  public abstract void setViewModel(@Nullable com.quavorio.product.info.OnlineDiagnosisViewModel viewModel);

  @Nullable
  public com.quavorio.product.info.OnlineDiagnosisViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogOnlineIagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnlineIagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_online_iagnosis; when attachToRoot is true, the new view is added
    // under root.
    return ViewDataBinding.<DialogOnlineIagnosisBinding>inflateInternal(inflater, R.layout.dialog_online_iagnosis, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOnlineIagnosisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnlineIagnosisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller still has to place the returned root view.
    return ViewDataBinding.<DialogOnlineIagnosisBinding>inflateInternal(inflater, R.layout.dialog_online_iagnosis, null, false, component);
  }

  public static DialogOnlineIagnosisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOnlineIagnosisBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a dialog_online_iagnosis layout.
    return (DialogOnlineIagnosisBinding) bind(component, view, R.layout.dialog_online_iagnosis);
  }
}
