/*
 * Declares the views of the alarms light tip layout and the static inflate and bind entry points
 * for it. Unlike the other dialog bindings here, it has no bindable variable and no setter, so
 * nothing is bound from data and the public view fields are all it offers.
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

/**
 * Binding of dialog_fragment_alarms_light_tip: the alarm light tip; the fragment sets the texts and listeners itself.
 */
public abstract class DialogFragmentAlarmsLightTipBinding extends ViewDataBinding {
  @NonNull
  public final com.galsaza.view.component.ComponentButton btnPositive;

  /**
   * Guideline used for constraint positioning inside the layout; it draws nothing.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutContent;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Plain View exposed so a click listener can be attached from outside; no listener is set here.
   */
  @NonNull
  public final android.view.View viewTouchOutside;

  /**
   * Six views in field order; _localFieldCount sizes the observable slots of the concrete binding.
   */
  protected DialogFragmentAlarmsLightTipBinding(Object _bindingComponent, View _root, int _localFieldCount, com.galsaza.view.component.ComponentButton btnPositive, androidx.constraintlayout.widget.Guideline guideline, androidx.constraintlayout.widget.ConstraintLayout layoutContent, android.widget.TextView tvContent, android.widget.TextView tvTitle, android.view.View viewTouchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPositive = btnPositive;
    this.guideline = guideline;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewTouchOutside = viewTouchOutside;
  }

  @NonNull
  public static DialogFragmentAlarmsLightTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAlarmsLightTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload with an explicit component; it passes the layout id to inflateInternal,
    // which returns the matching binding type.
    return ViewDataBinding.<DialogFragmentAlarmsLightTipBinding>inflateInternal(inflater, R.layout.dialog_fragment_alarms_light_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentAlarmsLightTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentAlarmsLightTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflate: the root is not attached and gets no parent layout parameters.
    return ViewDataBinding.<DialogFragmentAlarmsLightTipBinding>inflateInternal(inflater, R.layout.dialog_fragment_alarms_light_tip, null, false, component);
  }

  public static DialogFragmentAlarmsLightTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentAlarmsLightTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for view, which has to be the root of this layout.
    return (DialogFragmentAlarmsLightTipBinding) bind(component, view, R.layout.dialog_fragment_alarms_light_tip);
  }
}
