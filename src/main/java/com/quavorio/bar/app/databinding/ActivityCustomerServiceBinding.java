/*
 * Declares the data-binding contract for the activity_customer_service layout: eight typed view
 * fields, two bindable variables and the factory methods. Every inflate and bind overload ends in
 * ViewDataBinding's static helpers with this layout id, and the result is cast to this abstract
 * type. The setters are abstract so the concrete subclass can mark its dirty state and request a
 * rebind whenever a variable changes.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.customer.service.CustomerServiceActivity;
import com.quavorio.customer.service.CustomerServiceViewModel;
import com.quavorio.widget.ComponentCardStandardItem;

public abstract class ActivityCustomerServiceBinding extends ViewDataBinding {
  @NonNull
  public final ComponentCardStandardItem itemCallUs;

  @NonNull
  public final ComponentCardStandardItem itemDiagnosisReport;

  @NonNull
  public final ComponentCardStandardItem itemEmailUs;

  @NonNull
  public final ComponentCardStandardItem itemTextUs;

  @NonNull
  public final ComponentCardStandardItem itemWhatsAppUs;

  @NonNull
  public final ConstraintLayout layoutGeneral;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * Read back by getActivity and written only by the subclass's setActivity, so it stays null
   * until that setter is called.
   */
  @Bindable
  protected CustomerServiceActivity mActivity;

  @Bindable
  protected CustomerServiceViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the views arrive
   * already resolved, so this constructor only stores them.
   */
  protected ActivityCustomerServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentCardStandardItem itemCallUs, ComponentCardStandardItem itemDiagnosisReport,
      ComponentCardStandardItem itemEmailUs, ComponentCardStandardItem itemTextUs,
      ComponentCardStandardItem itemWhatsAppUs, ConstraintLayout layoutGeneral,
      ConstraintLayout layoutTitleBar, TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemCallUs = itemCallUs;
    this.itemDiagnosisReport = itemDiagnosisReport;
    this.itemEmailUs = itemEmailUs;
    this.itemTextUs = itemTextUs;
    this.itemWhatsAppUs = itemWhatsAppUs;
    this.layoutGeneral = layoutGeneral;
    this.layoutTitleBar = layoutTitleBar;
    this.tvTitleLabel = tvTitleLabel;
  }

  public abstract void setActivity(@Nullable CustomerServiceActivity activity);

  @Nullable
  public CustomerServiceActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable CustomerServiceViewModel viewModel);

  @Nullable
  public CustomerServiceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent set through DataBindingUtil, which is null when none
    // was set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Creates the binding for R.layout.activity_customer_service; the explicit type argument gives
    // the caller this abstract type.
    return ViewDataBinding.<ActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.activity_customer_service, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCustomerServiceBinding>inflateInternal(inflater, R.layout.activity_customer_service, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated, using the default component, instead of inflating
   * a new one.
   */
  public static ActivityCustomerServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomerServiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id, then casts the returned
    // binding to this type.
    return (ActivityCustomerServiceBinding)bind(component, view, R.layout.activity_customer_service);
  }
}
