/*
 * Declares the data-binding class for the dialog_google_cast_reminder layout. It exposes three
 * views as final fields and one bindable GoogleCastReminderDialog variable. The protected
 * constructor receives those views from a subclass, which locates them in the inflated tree. The
 * inflate and bind factories pass the layout id and a binding component to ViewDataBinding, which
 * builds the concrete instance. Overloads without a component use DataBindingUtil's default
 * component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.oobe.wifi.GoogleCastReminderDialog;
import com.quavorio.widget.RoundCornerButton;

public abstract class DialogGoogleCastReminderBinding extends ViewDataBinding {
  /**
   * The button the implementation wires to the dialog's got-it handler.
   */
  @NonNull
  public final RoundCornerButton btnGotIt;

  /**
   * The layout's root LinearLayout, held here as a named field.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Set only through setDialog. Until then it is null, and clicks that need it do nothing.
   */
  @Bindable
  protected GoogleCastReminderDialog mDialog;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The view arguments
   * are stored exactly as given.
   */
  protected DialogGoogleCastReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundCornerButton btnGotIt, LinearLayout container, TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotIt = btnGotIt;
    this.container = container;
    this.tvTitle1 = tvTitle1;
  }

  public abstract void setDialog(@Nullable GoogleCastReminderDialog dialog);

  @Nullable
  public GoogleCastReminderDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogGoogleCastReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoogleCastReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the inflated view to root, so root must then be non-null.
    return ViewDataBinding.<DialogGoogleCastReminderBinding>inflateInternal(inflater, R.layout.dialog_google_cast_reminder, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGoogleCastReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGoogleCastReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and stays detached.
    return ViewDataBinding.<DialogGoogleCastReminderBinding>inflateInternal(inflater, R.layout.dialog_google_cast_reminder, null, false, component);
  }

  public static DialogGoogleCastReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGoogleCastReminderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding registered for this layout id extends this class.
    return (DialogGoogleCastReminderBinding)bind(component, view, R.layout.dialog_google_cast_reminder);
  }
}
