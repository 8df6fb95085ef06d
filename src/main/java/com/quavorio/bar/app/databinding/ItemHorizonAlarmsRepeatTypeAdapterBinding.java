/*
 * Declares three typed view fields for the item_horizon_alarms_repeat_type_adapter layout: a root
 * ConstraintLayout, a selection ImageView and a label TextView. Instances come only from the
 * framework. inflate calls ViewDataBinding.inflateInternal and bind calls the framework bind, each
 * with this layout's ID, then casts the result to this class. The overloads that omit a component
 * use DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public abstract class ItemHorizonAlarmsRepeatTypeAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemRootLayout;

  @NonNull
  public final ImageView ivRepeatTypeSelect;

  @NonNull
  public final TextView tvRepeatType;

  /**
   * A subclass supplies the views positionally and the observable field count. The views are
   * stored once and never reassigned.
   */
  protected ItemHorizonAlarmsRepeatTypeAdapterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout itemRootLayout, ImageView ivRepeatTypeSelect,
      TextView tvRepeatType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRootLayout = itemRootLayout;
    this.ivRepeatTypeSelect = ivRepeatTypeSelect;
    this.tvRepeatType = tvRepeatType;
  }

  @NonNull
  public static ItemHorizonAlarmsRepeatTypeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and then delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizonAlarmsRepeatTypeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout by ID and lets the framework create its binding. The attach decision is
    // passed through as given.
    return ViewDataBinding.<ItemHorizonAlarmsRepeatTypeAdapterBinding>inflateInternal(inflater, R.layout.item_horizon_alarms_repeat_type_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHorizonAlarmsRepeatTypeAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation through the component overload, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizonAlarmsRepeatTypeAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a tree without parent layout params.
    return ViewDataBinding.<ItemHorizonAlarmsRepeatTypeAdapterBinding>inflateInternal(inflater, R.layout.item_horizon_alarms_repeat_type_adapter, null, false, component);
  }

  @NonNull
  public static ItemHorizonAlarmsRepeatTypeAdapterBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHorizonAlarmsRepeatTypeAdapterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding from the layout ID. The view must come from
    // item_horizon_alarms_repeat_type_adapter for the cast to succeed.
    return (ItemHorizonAlarmsRepeatTypeAdapterBinding)bind(component, view, R.layout.item_horizon_alarms_repeat_type_adapter);
  }
}
