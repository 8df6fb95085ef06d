/*
 * Holds typed references to the views of the second tuning calibration layout and to the bound
 * activity. Like the first tuning layout, it pairs a loading image and a Lottie animation view
 * with title, tips and the included dots binding. Static factories inflate the layout or bind an
 * existing view, and each one ends in the runtime's inflateInternal or bind with this layout
 * resource, which determines the subclass that fills the fields. setActivity is abstract.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.calibration.CalibrationSODActivity;

public abstract class LayoutCalibrationSodSecondTuningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ConstraintLayout layoutAnim;

  /**
   * Binding of the included dots layout, so the dots' bindings run within this binding's pass.
   */
  @NonNull
  public final LayoutCalibrationSodDotsBinding layoutStepDots;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Exposed through getActivity; the subclass's setActivity writes it.
   */
  @Bindable
  protected CalibrationSODActivity mActivity;

  /**
   * _localFieldCount sets the number of observed-field slots in the base class.
   */
  protected LayoutCalibrationSodSecondTuningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLoading, ConstraintLayout layoutAnim,
      LayoutCalibrationSodDotsBinding layoutStepDots, LottieAnimationView lottieView,
      TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.layoutAnim = layoutAnim;
    this.layoutStepDots = layoutStepDots;
    this.lottieView = lottieView;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  public abstract void setActivity(@Nullable CalibrationSODActivity activity);

  @Nullable
  public CalibrationSODActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static LayoutCalibrationSodSecondTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless DataBindingUtil was given one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationSodSecondTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root receives the inflated tree only when attachToRoot is true.
    return ViewDataBinding.<LayoutCalibrationSodSecondTuningBinding>inflateInternal(inflater, R.layout.layout_calibration_sod_second_tuning, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCalibrationSodSecondTuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationSodSecondTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent container.
    return ViewDataBinding.<LayoutCalibrationSodSecondTuningBinding>inflateInternal(inflater, R.layout.layout_calibration_sod_second_tuning, null, false, component);
  }

  public static LayoutCalibrationSodSecondTuningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCalibrationSodSecondTuningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this layout resource.
    return (LayoutCalibrationSodSecondTuningBinding)bind(component, view, R.layout.layout_calibration_sod_second_tuning);
  }
}
