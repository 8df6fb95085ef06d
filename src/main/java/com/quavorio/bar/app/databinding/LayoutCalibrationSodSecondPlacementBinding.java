/*
 * Holds typed references to the views of the second placement calibration layout, including its
 * confirm button, and to the bound activity. Its static factories inflate that layout or bind an
 * existing view, and every one of them ends in the runtime's inflateInternal or bind with the same
 * layout resource. The subclass the runtime builds for that resource implements setActivity.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.calibration.CalibrationSODActivity;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutCalibrationSodSecondPlacementBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnIvePlacedThem;

  @NonNull
  public final ImageView ivSecondPlacement;

  /**
   * Binding of the included dots layout, so the dots' bindings run within this binding's pass.
   */
  @NonNull
  public final LayoutCalibrationSodDotsBinding layoutStepDots;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read through getActivity and written by the subclass's setActivity.
   */
  @Bindable
  protected CalibrationSODActivity mActivity;

  /**
   * _localFieldCount tells the base class how many observed-field slots to keep.
   */
  protected LayoutCalibrationSodSecondPlacementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnIvePlacedThem, ImageView ivSecondPlacement,
      LayoutCalibrationSodDotsBinding layoutStepDots, TextView tvTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIvePlacedThem = btnIvePlacedThem;
    this.ivSecondPlacement = ivSecondPlacement;
    this.layoutStepDots = layoutStepDots;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  public abstract void setActivity(@Nullable CalibrationSODActivity activity);

  @Nullable
  public CalibrationSODActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static LayoutCalibrationSodSecondPlacementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one was set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationSodSecondPlacementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new tree stays
    // detached.
    return ViewDataBinding.<LayoutCalibrationSodSecondPlacementBinding>inflateInternal(inflater, R.layout.layout_calibration_sod_second_placement, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCalibrationSodSecondPlacementBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationSodSecondPlacementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent container.
    return ViewDataBinding.<LayoutCalibrationSodSecondPlacementBinding>inflateInternal(inflater, R.layout.layout_calibration_sod_second_placement, null, false, component);
  }

  public static LayoutCalibrationSodSecondPlacementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCalibrationSodSecondPlacementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout resource.
    return (LayoutCalibrationSodSecondPlacementBinding)bind(component, view, R.layout.layout_calibration_sod_second_placement);
  }
}
