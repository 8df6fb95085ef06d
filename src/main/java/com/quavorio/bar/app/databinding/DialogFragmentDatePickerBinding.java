/*
 * Declares the data-binding base for the date-picker dialog: four child views plus a bindable
 * DatePickerDialogFragment variable. Subclasses implement its setter and route clicks to it. The
 * static inflate and bind methods delegate to the data-binding library, using either the default
 * binding component or one the caller passes. The library then returns the concrete binding
 * registered for the dialog_fragment_date_picker layout.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.widget.wheel.HMWheelDatePicker;
import com.galsaza.view.account.DatePickerDialogFragment;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogFragmentDatePickerBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnPositive;

  @NonNull
  public final HMWheelDatePicker hmWheelDatePicker;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final View viewTouchOutside;

  /**
   * Null until setFragment is called. It is read through getFragment, and by subclasses when views
   * are clicked.
   */
  @Bindable
  protected DatePickerDialogFragment mFragment;

  protected DialogFragmentDatePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnPositive, HMWheelDatePicker hmWheelDatePicker,
      ConstraintLayout layoutContent, View viewTouchOutside) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPositive = btnPositive;
    this.hmWheelDatePicker = hmWheelDatePicker;
    this.layoutContent = layoutContent;
    this.viewTouchOutside = viewTouchOutside;
  }

  /**
   * Implementations store the fragment and schedule a rebind. Passing null is allowed.
   */
  public abstract void setFragment(@Nullable DatePickerDialogFragment fragment);

  @Nullable
  public DatePickerDialogFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static DialogFragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. With attachToRoot true, the inflated root is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns the binding the library builds for it,
    // cast to this type.
    return ViewDataBinding.<DialogFragmentDatePickerBinding>inflateInternal(inflater, R.layout.dialog_fragment_date_picker, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentDatePickerBinding>inflateInternal(inflater, R.layout.dialog_fragment_date_picker, null, false, component);
  }

  public static DialogFragmentDatePickerBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentDatePickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_fragment_date_picker, so the library
    // builds a binding of this type.
    return (DialogFragmentDatePickerBinding)bind(component, view, R.layout.dialog_fragment_date_picker);
  }
}
