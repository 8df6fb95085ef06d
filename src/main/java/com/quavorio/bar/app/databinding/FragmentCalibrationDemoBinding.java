/*
 * Declares the binding for the fragment_calibration_demo layout: nine of its views exposed as
 * public final fields, plus a bindable CalibrationDemoFragment that subclasses must accept through
 * setFragment. Static inflate helpers build the binding from a LayoutInflater, and bind attaches
 * one to an already inflated view; each resolves to the same layout resource.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
import com.quavorio.calibration.CalibrationDemoFragment;

public abstract class FragmentCalibrationDemoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icAbnormal;

  @NonNull
  public final ImageView icForward;

  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivLastFrame;

  @NonNull
  public final ConstraintLayout layoutAbnormal;

  @NonNull
  public final ConstraintLayout layoutBrand;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvAbnormalTips;

  @NonNull
  public final TextView tvPowerLabel;

  /**
   * Protected so the concrete subclass can store the fragment in its setFragment; getFragment
   * returns whatever was last stored, possibly null.
   */
  @Bindable
  protected CalibrationDemoFragment mFragment;

  /**
   * The subclass constructor passes the views in this fixed order, taking each from its mapped
   * bindings array. Swapping two arguments of the same type would bind the wrong view without any
   * cast error.
   */
  protected FragmentCalibrationDemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icAbnormal, ImageView icForward, ImageView ivBrandLogo, ImageView ivLastFrame,
      ConstraintLayout layoutAbnormal, ConstraintLayout layoutBrand, SurfaceView surfaceView,
      TextView tvAbnormalTips, TextView tvPowerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icAbnormal = icAbnormal;
    this.icForward = icForward;
    this.ivBrandLogo = ivBrandLogo;
    this.ivLastFrame = ivLastFrame;
    this.layoutAbnormal = layoutAbnormal;
    this.layoutBrand = layoutBrand;
    this.surfaceView = surfaceView;
    this.tvAbnormalTips = tvAbnormalTips;
    this.tvPowerLabel = tvPowerLabel;
  }

  public abstract void setFragment(@Nullable CalibrationDemoFragment Fragment);

  @Nullable
  public CalibrationDemoFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentCalibrationDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalibrationDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalibrationDemoBinding>inflateInternal(inflater, R.layout.fragment_calibration_demo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalibrationDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalibrationDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent's layout parameters are applied.
    return ViewDataBinding.<FragmentCalibrationDemoBinding>inflateInternal(inflater, R.layout.fragment_calibration_demo, null, false, component);
  }

  public static FragmentCalibrationDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalibrationDemoBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the result is this layout's binding, which the cast relies on.
    return (FragmentCalibrationDemoBinding)bind(component, view, R.layout.fragment_calibration_demo);
  }
}
