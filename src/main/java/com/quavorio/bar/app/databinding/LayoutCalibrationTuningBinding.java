/*
 * Abstract base for the layout_calibration_tuning binding. It exposes the layout's views as final
 * fields and holds the bound CalibrationActivity. The static inflate and bind methods go through
 * ViewDataBinding, which returns the concrete binding for this layout id. The overloads without a
 * component pass DataBindingUtil's default component.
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
import com.quavorio.calibration.CalibrationActivity;

public abstract class LayoutCalibrationTuningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ConstraintLayout layoutAnim;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected CalibrationActivity mActivity;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks in onFieldChange.
   */
  protected LayoutCalibrationTuningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, ConstraintLayout layoutAnim, LottieAnimationView lottieView, TextView tvTips,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.layoutAnim = layoutAnim;
    this.lottieView = lottieView;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  public abstract void setActivity(@Nullable CalibrationActivity activity);

  @Nullable
  public CalibrationActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static LayoutCalibrationTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCalibrationTuningBinding>inflateInternal(inflater, R.layout.layout_calibration_tuning, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCalibrationTuningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view's layout parameters from the XML are not applied until
    // something adds it to a parent.
    return ViewDataBinding.<LayoutCalibrationTuningBinding>inflateInternal(inflater, R.layout.layout_calibration_tuning, null, false, component);
  }

  public static LayoutCalibrationTuningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCalibrationTuningBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view that was already inflated from layout_calibration_tuning.
    return (LayoutCalibrationTuningBinding)bind(component, view, R.layout.layout_calibration_tuning);
  }
}
