/*
 * Declares the typed handle for the diagnosis report screen's layout. It holds six view references
 * fixed at construction, three bindable variables (adapter, activity, view model) whose setters a
 * concrete subclass implements, and static factories. The inflate overloads inflate the layout and
 * bind it, while bind attaches to an already inflated view; both go through ViewDataBinding with
 * this layout's resource id. Callers read views through the public final fields and push data
 * through the setters, which the subclass turns into deferred view updates.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.customer.service.DiagnosisReportActivity;
import com.quavorio.customer.service.DiagnosisReportProductsAdapter;
import com.quavorio.customer.service.DiagnosisReportViewModel;

/**
 * Abstract so that view lookup and change tracking live in ActivityDiagnosisReportBindingImpl;
 * this type only holds view fields, variable storage and factory methods.
 */
public abstract class ActivityDiagnosisReportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final RecyclerView recyclerViewSpeakers;

  @NonNull
  public final TextView tvTitleLabel;

  @NonNull
  public final View viewCenter;

  /**
   * Stored by the subclass's setter and returned unchanged by getAdapter, so it reads null until
   * setAdapter has been called; protected so the subclass can read it when it rebinds.
   */
  @Bindable
  protected DiagnosisReportProductsAdapter mAdapter;

  @Bindable
  protected DiagnosisReportActivity mActivity;

  @Bindable
  protected DiagnosisReportViewModel mViewModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount is the number of observable
   * slots the base class reserves for change tracking.
   */
  protected ActivityDiagnosisReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlaceHolder, ConstraintLayout layoutEmpty, ConstraintLayout layoutTitleBar,
      RecyclerView recyclerViewSpeakers, TextView tvTitleLabel, View viewCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlaceHolder = ivPlaceHolder;
    this.layoutEmpty = layoutEmpty;
    this.layoutTitleBar = layoutTitleBar;
    this.recyclerViewSpeakers = recyclerViewSpeakers;
    this.tvTitleLabel = tvTitleLabel;
    this.viewCenter = viewCenter;
  }

  /**
   * The subclass stores the value and marks the adapter dirty, so the list picks it up on the next
   * binding pass rather than during this call.
   */
  public abstract void setAdapter(@Nullable DiagnosisReportProductsAdapter adapter);

  @Nullable
  public DiagnosisReportProductsAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setActivity(@Nullable DiagnosisReportActivity activity);

  @Nullable
  public DiagnosisReportActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable DiagnosisReportViewModel viewModel);

  @Nullable
  public DiagnosisReportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityDiagnosisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which is null unless one has
    // been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDiagnosisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding attached to its root; when
    // attachToRoot is true the view is also added to root.
    return ViewDataBinding.<ActivityDiagnosisReportBinding>inflateInternal(inflater, R.layout.activity_diagnosis_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDiagnosisReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDiagnosisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root's layout parameters are not resolved against a container and
    // the caller must attach the view itself.
    return ViewDataBinding.<ActivityDiagnosisReportBinding>inflateInternal(inflater, R.layout.activity_diagnosis_report, null, false, component);
  }

  @NonNull
  public static ActivityDiagnosisReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDiagnosisReportBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view tree using this layout's id, so the view must have been inflated
    // from this layout for the cast to succeed.
    return (ActivityDiagnosisReportBinding)bind(component, view, R.layout.activity_diagnosis_report);
  }
}
