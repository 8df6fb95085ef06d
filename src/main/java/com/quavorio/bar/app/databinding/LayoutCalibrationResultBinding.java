/*
 * Declares the typed binding for the layout_calibration_result layout. It exposes the layout's
 * buttons, icons, abnormal banner and text views as final public fields, plus one bindable
 * CalibrationBaseActivity variable. The protected constructor receives each view already resolved
 * by the concrete subclass. The static inflate and bind methods create or attach the layout
 * through ViewDataBinding and return that subclass. The activity setter is abstract so the
 * subclass decides how a new activity updates the views.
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
import com.quavorio.calibration.CalibrationBaseActivity;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutCalibrationResultBinding extends ViewDataBinding {
  /**
   * The view references are assigned once in the constructor and never reassigned, so they stay
   * valid for the binding's lifetime.
   */
  @NonNull
  public final ComponentButton btnDone;

  @NonNull
  public final ComponentButton btnFeelThePower;

  @NonNull
  public final ImageView icAbnormal;

  @NonNull
  public final ImageView icComplete;

  @NonNull
  public final ImageView icForward;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ConstraintLayout layoutAbnormal;

  @NonNull
  public final TextView tvAbnormalTips;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last activity given to setActivity; it is null until one is set.
   */
  @Bindable
  protected CalibrationBaseActivity mActivity;

  protected LayoutCalibrationResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnDone, ComponentButton btnFeelThePower,
      ImageView icAbnormal, ImageView icComplete, ImageView icForward, ImageView ivDevice,
      ConstraintLayout layoutAbnormal, TextView tvAbnormalTips, TextView tvDesc, TextView tvTitle) {
    // The base constructor receives the number of observer slots the subclass needs for its
    // LiveData sources.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDone = btnDone;
    this.btnFeelThePower = btnFeelThePower;
    this.icAbnormal = icAbnormal;
    this.icComplete = icComplete;
    this.icForward = icForward;
    this.ivDevice = ivDevice;
    this.layoutAbnormal = layoutAbnormal;
    this.tvAbnormalTips = tvAbnormalTips;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete binding decides how a new activity marks its views for refresh.
   */
  public abstract void setActivity(@Nullable CalibrationBaseActivity activity);

  @Nullable
  public CalibrationBaseActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static LayoutCalibrationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCalibrationResultBinding>inflateInternal(inflater, R.layout.layout_calibration_result, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCalibrationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated without a parent, so the caller must attach getRoot() to a view tree.
    return ViewDataBinding.<LayoutCalibrationResultBinding>inflateInternal(inflater, R.layout.layout_calibration_result, null, false, component);
  }

  @NonNull
  public static LayoutCalibrationResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of a layout_calibration_result inflation.
    return (LayoutCalibrationResultBinding)bind(component, view, R.layout.layout_calibration_result);
  }
}
