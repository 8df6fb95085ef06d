/*
 * Declares the typed binding for the layout_calibration_sod_dots layout, with a single bindable
 * int step that a concrete subclass applies through the abstract setStep. The static inflate and
 * bind methods create or attach that layout through ViewDataBinding and return the subclass found
 * for its layout id. getStep only returns the stored value.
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

public abstract class LayoutCalibrationSodDotsBinding extends ViewDataBinding {
  /**
   * As an int field it reads 0 until setStep is called and has no null state.
   */
  @Bindable
  protected int mStep;

  protected LayoutCalibrationSodDotsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the concrete binding decides how a new step marks its views for refresh.
   */
  public abstract void setStep(int step);

  public int getStep() {
    return mStep;
  }

  @NonNull
  public static LayoutCalibrationSodDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationSodDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated layout is added to root at once; root may be
    // null.
    return ViewDataBinding.<LayoutCalibrationSodDotsBinding>inflateInternal(inflater, R.layout.layout_calibration_sod_dots, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCalibrationSodDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationSodDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller adds getRoot() to its own view tree.
    return ViewDataBinding.<LayoutCalibrationSodDotsBinding>inflateInternal(inflater, R.layout.layout_calibration_sod_dots, null, false, component);
  }

  @NonNull
  public static LayoutCalibrationSodDotsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCalibrationSodDotsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of this layout for the cast to hold.
    return (LayoutCalibrationSodDotsBinding)bind(component, view, R.layout.layout_calibration_sod_dots);
  }
}
