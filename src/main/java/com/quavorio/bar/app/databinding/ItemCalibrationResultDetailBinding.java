/*
 * Base type for the calibration-result detail row. It exposes a title and a description text view
 * and two bindable integer variables that hold text resource ids. Every inflate and bind overload
 * passes the item_calibration_result_detail layout id to ViewDataBinding, which creates the
 * concrete binding. Callers assign the variables through the abstract setters, and the subclass
 * carries each value into its text view on the next binding pass.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public abstract class ItemCalibrationResultDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * A text resource id, not literal text; it is shown in tvTitle when bindings run.
   */
  @Bindable
  protected int mTitleRes;

  @Bindable
  protected int mDescRes;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 0.
   */
  protected ItemCalibrationResultDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Concrete subclasses must both store the value and schedule a rebind; the getter below only
   * reads the stored field.
   */
  public abstract void setTitleRes(int titleRes);

  public int getTitleRes() {
    return mTitleRes;
  }

  public abstract void setDescRes(int descRes);

  public int getDescRes() {
    return mDescRes;
  }

  @NonNull
  public static ItemCalibrationResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component. Deprecated overloads that take an explicit component
    // are kept for callers that need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalibrationResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalibrationResultDetailBinding>inflateInternal(inflater, R.layout.item_calibration_result_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalibrationResultDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalibrationResultDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalibrationResultDetailBinding>inflateInternal(inflater, R.layout.item_calibration_result_detail, null, false, component);
  }

  @NonNull
  public static ItemCalibrationResultDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike the one-argument overload, this is marked nullable. The result of the base bind is
   * cast, so the view must have been inflated from this layout.
   */
  @Deprecated
  @Nullable
  public static ItemCalibrationResultDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemCalibrationResultDetailBinding)bind(component, view, R.layout.item_calibration_result_detail);
  }
}
