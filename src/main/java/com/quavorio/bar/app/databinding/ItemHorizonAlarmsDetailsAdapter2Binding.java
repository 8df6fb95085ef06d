/*
 * Declares the typed view fields for the item_horizon_alarms_details_adapter_2 layout under the
 * data binding framework. The fields are filled once, by a concrete subclass's constructor. The
 * static factories never build an instance directly. inflate routes through
 * ViewDataBinding.inflateInternal with this layout's ID, and bind routes through the framework's
 * bind, and each casts the result back to this type. Overloads without a component argument fill
 * in DataBindingUtil.getDefaultComponent(), so both forms end at the same internal call.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public abstract class ItemHorizonAlarmsDetailsAdapter2Binding extends ViewDataBinding {
  @NonNull
  public final Switch alarmSwitch;

  @NonNull
  public final ConstraintLayout itemRootLayout;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final ConstraintLayout layoutDelete;

  @NonNull
  public final SwipeMenuLayout layoutSwipe;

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
   * _localFieldCount tells the base class how many observable fields to track for change events.
   * The subclass shown elsewhere passes 0. The arguments must arrive in exactly this order,
   * because the subclass matches them by position.
   */
  protected ItemHorizonAlarmsDetailsAdapter2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch alarmSwitch, ConstraintLayout itemRootLayout, ImageView ivAlarm,
      ConstraintLayout layoutDelete, SwipeMenuLayout layoutSwipe, TextView tvAlarmTime,
      TextView tvAlarmType, TextView tvFriday, TextView tvMonday, TextView tvSaturday,
      TextView tvSunday, TextView tvThursday, TextView tvTuesday, TextView tvWednesday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmSwitch = alarmSwitch;
    this.itemRootLayout = itemRootLayout;
    this.ivAlarm = ivAlarm;
    this.layoutDelete = layoutDelete;
    this.layoutSwipe = layoutSwipe;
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
  public static ItemHorizonAlarmsDetailsAdapter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component, then defers to the four-argument overload, which does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizonAlarmsDetailsAdapter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its ID and returns the binding the framework creates
    // for that layout. attachToRoot is handed through unchanged, so the parent handling is left to
    // the framework.
    return ViewDataBinding.<ItemHorizonAlarmsDetailsAdapter2Binding>inflateInternal(inflater, R.layout.item_horizon_alarms_details_adapter_2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHorizonAlarmsDetailsAdapter2Binding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent, by way of the component overload
    // below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizonAlarmsDetailsAdapter2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parent-taking overload but with a null parent and attachToRoot false, so the
    // result has no parent layout params.
    return ViewDataBinding.<ItemHorizonAlarmsDetailsAdapter2Binding>inflateInternal(inflater, R.layout.item_horizon_alarms_details_adapter_2, null, false, component);
  }

  @NonNull
  public static ItemHorizonAlarmsDetailsAdapter2Binding bind(@NonNull View view) {
    // Uses the default component for a view inflated from this layout without a binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizonAlarmsDetailsAdapter2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The framework builds the binding for the given layout ID. The cast holds only when the view
    // really came from item_horizon_alarms_details_adapter_2, so pass views from that layout only.
    return (ItemHorizonAlarmsDetailsAdapter2Binding)bind(component, view, R.layout.item_horizon_alarms_details_adapter_2);
  }
}
