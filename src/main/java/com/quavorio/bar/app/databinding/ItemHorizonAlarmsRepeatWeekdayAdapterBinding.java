/*
 * Declares the typed binding for a weekday list item: public final references to the root
 * ConstraintLayout and the day TextView, plus static factories. Every inflate overload ends in
 * inflateInternal with the item_horizon_alarms_repeat_weekday_adapter layout. Both bind overloads
 * return the binding for a view already inflated from that layout. The overloads without a
 * component pass DataBindingUtil's default component, and a concrete subclass supplies the views
 * through the protected constructor.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public abstract class ItemHorizonAlarmsRepeatWeekdayAdapterBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout itemRootLayout;

  @NonNull
  public final TextView tvAlarmRepeatDay;

  /**
   * Stores the views handed over by the subclass; _localFieldCount tells the base class how many
   * observable fields it may register.
   */
  protected ItemHorizonAlarmsRepeatWeekdayAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout itemRootLayout,
      TextView tvAlarmRepeatDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRootLayout = itemRootLayout;
    this.tvAlarmRepeatDay = tvAlarmRepeatDay;
  }

  @NonNull
  public static ItemHorizonAlarmsRepeatWeekdayAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set globally through DataBindingUtil, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizonAlarmsRepeatWeekdayAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemHorizonAlarmsRepeatWeekdayAdapterBinding>inflateInternal(inflater, R.layout.item_horizon_alarms_repeat_weekday_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHorizonAlarmsRepeatWeekdayAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizonAlarmsRepeatWeekdayAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the item gets no parent layout parameters and is not attached.
    return ViewDataBinding.<ItemHorizonAlarmsRepeatWeekdayAdapterBinding>inflateInternal(inflater, R.layout.item_horizon_alarms_repeat_weekday_adapter, null, false, component);
  }

  public static ItemHorizonAlarmsRepeatWeekdayAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemHorizonAlarmsRepeatWeekdayAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout.
    return (ItemHorizonAlarmsRepeatWeekdayAdapterBinding)bind(component, view, R.layout.item_horizon_alarms_repeat_weekday_adapter);
  }
}
