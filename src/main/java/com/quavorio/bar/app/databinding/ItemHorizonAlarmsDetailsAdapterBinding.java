/*
 * Declares the view fields of the item_horizon_alarms_details_adapter layout for data binding.
 * These are the alarm row views, a remove area with a delete icon, and a FrameLayout root. A
 * subclass passes the views in through the protected constructor, matched by position. The static
 * inflate and bind overloads delegate to the framework with this layout's ID and cast the result
 * to this type. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public abstract class ItemHorizonAlarmsDetailsAdapterBinding extends ViewDataBinding {
  @NonNull
  public final Switch alarmSwitch;

  @NonNull
  public final ConstraintLayout itemRootLayout;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ConstraintLayout layoutRemove;

  @NonNull
  public final FrameLayout rootFrameLayout;

  @NonNull
  public final TextView tvAlarmTime;

  @NonNull
  public final TextView tvAlarmType;

  @NonNull
  public final TextView tvFriday;

  @NonNull
  public final TextView tvMonday;

  @NonNull
  public final TextView tvSaturday;

  @NonNull
  public final TextView tvSunday;

  @NonNull
  public final TextView tvThursday;

  @NonNull
  public final TextView tvTuesday;

  @NonNull
  public final TextView tvWednesday;

  /**
   * The parameters are matched by position from the subclass, so reordering them would mix up the
   * views silently wherever their types agree. _localFieldCount sizes the base class's observable
   * tracking.
   */
  protected ItemHorizonAlarmsDetailsAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch alarmSwitch, ConstraintLayout itemRootLayout, ImageView ivAlarm,
      ImageView ivDelete, ConstraintLayout layoutRemove, FrameLayout rootFrameLayout,
      TextView tvAlarmTime, TextView tvAlarmType, TextView tvFriday, TextView tvMonday,
      TextView tvSaturday, TextView tvSunday, TextView tvThursday, TextView tvTuesday,
      TextView tvWednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmSwitch = alarmSwitch;
    this.itemRootLayout = itemRootLayout;
    this.ivAlarm = ivAlarm;
    this.ivDelete = ivDelete;
    this.layoutRemove = layoutRemove;
    this.rootFrameLayout = rootFrameLayout;
    this.tvAlarmTime = tvAlarmTime;
    this.tvAlarmType = tvAlarmType;
    this.tvFriday = tvFriday;
    this.tvMonday = tvMonday;
    this.tvSaturday = tvSaturday;
    this.tvSunday = tvSunday;
    this.tvThursday = tvThursday;
    this.tvTuesday = tvTuesday;
    this.tvWednesday = tvWednesday;
  }

  @NonNull
  public static ItemHorizonAlarmsDetailsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and passes to the overload that performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizonAlarmsDetailsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding created for it. The parent and
    // attach flag are passed through untouched.
    return ViewDataBinding.<ItemHorizonAlarmsDetailsAdapterBinding>inflateInternal(inflater, R.layout.item_horizon_alarms_details_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHorizonAlarmsDetailsAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizonAlarmsDetailsAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false mean the result carries no parent-derived layout params.
    return ViewDataBinding.<ItemHorizonAlarmsDetailsAdapterBinding>inflateInternal(inflater, R.layout.item_horizon_alarms_details_adapter, null, false, component);
  }

  @NonNull
  public static ItemHorizonAlarmsDetailsAdapterBinding bind(@NonNull View view) {
    // Binds an already-inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizonAlarmsDetailsAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The framework resolves a binding by layout ID. The cast is valid only for views inflated
    // from item_horizon_alarms_details_adapter.
    return (ItemHorizonAlarmsDetailsAdapterBinding)bind(component, view, R.layout.item_horizon_alarms_details_adapter);
  }
}
