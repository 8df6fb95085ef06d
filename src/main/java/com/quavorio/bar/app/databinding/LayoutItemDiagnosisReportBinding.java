/*
 * Binding base class for one diagnosis report row. It exposes nine views of
 * layout_item_diagnosis_report as typed fields and declares three bindable variables: a
 * DiagnosisReportProductUIBean, the DiagnosisReportActivity and the DiagnosisReportViewModel. The
 * setters are abstract and left to the concrete subclass, which links the variables to the views.
 * The getters only return the last value stored. Static inflate and bind overloads create the
 * binding, and those without a component argument forward DataBindingUtil.getDefaultComponent().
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

import com.quavorio.bar.app.R;
import com.quavorio.customer.service.DiagnosisReportActivity;
import com.quavorio.customer.service.DiagnosisReportProductUIBean;
import com.quavorio.customer.service.DiagnosisReportViewModel;

public abstract class LayoutItemDiagnosisReportBinding extends ViewDataBinding {
  /**
   * Typed as a plain View rather than a widget subclass, so only View methods, such as setting a
   * click listener, are available on it.
   */
  @NonNull
  public final View clickAreaToCopyReportId;

  @NonNull
  public final View clickAreaToGenerateReportId;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final ImageView ivDiagnosisReportCopy;

  @NonNull
  public final ImageView ivGenerateReport;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ConstraintLayout layoutIdCode;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDiagnosisReportId;

  /**
   * Protected and written only through setBean, so getBean returns the latest value set, or null
   * if none has been set.
   */
  @Bindable
  protected DiagnosisReportProductUIBean mBean;

  @Bindable
  protected DiagnosisReportActivity mActivity;

  @Bindable
  protected DiagnosisReportViewModel mViewModel;

  /**
   * The nine views arrive in alphabetical field order. The subclass must pass them in exactly this
   * order: several share a type, so a swap would compile but bind the wrong view.
   */
  protected LayoutItemDiagnosisReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View clickAreaToCopyReportId, View clickAreaToGenerateReportId,
      ImageView ivDeviceIcon, ImageView ivDiagnosisReportCopy, ImageView ivGenerateReport,
      ImageView ivLoading, ConstraintLayout layoutIdCode, TextView tvDeviceName,
      TextView tvDiagnosisReportId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickAreaToCopyReportId = clickAreaToCopyReportId;
    this.clickAreaToGenerateReportId = clickAreaToGenerateReportId;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDiagnosisReportCopy = ivDiagnosisReportCopy;
    this.ivGenerateReport = ivGenerateReport;
    this.ivLoading = ivLoading;
    this.layoutIdCode = layoutIdCode;
    this.tvDeviceName = tvDeviceName;
    this.tvDiagnosisReportId = tvDiagnosisReportId;
  }

  /**
   * Abstract, so the concrete binding decides which views react to a new bean.
   */
  public abstract void setBean(@Nullable DiagnosisReportProductUIBean bean);

  @Nullable
  public DiagnosisReportProductUIBean getBean() {
    return mBean;
  }

  public abstract void setActivity(@Nullable DiagnosisReportActivity activity);

  @Nullable
  public DiagnosisReportActivity getActivity() {
    return mActivity;
  }

  /**
   * The view model is a separate variable from the activity, so each can be set or replaced on its
   * own.
   */
  public abstract void setViewModel(@Nullable DiagnosisReportViewModel viewModel);

  @Nullable
  public DiagnosisReportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutItemDiagnosisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When a component is given, it supplies binding adapters in place of the default component.
   */
  @NonNull
  @Deprecated
  public static LayoutItemDiagnosisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemDiagnosisReportBinding>inflateInternal(inflater, R.layout.layout_item_diagnosis_report, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemDiagnosisReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemDiagnosisReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root is null and attach is false, so the row gets no parent-derived layout parameters until
    // it is added to a container.
    return ViewDataBinding.<LayoutItemDiagnosisReportBinding>inflateInternal(inflater, R.layout.layout_item_diagnosis_report, null, false, component);
  }

  public static LayoutItemDiagnosisReportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemDiagnosisReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_item_diagnosis_report.
    return (LayoutItemDiagnosisReportBinding)bind(component, view, R.layout.layout_item_diagnosis_report);
  }
}
