/*
 * Holds typed references to the four views of the dialog_set_device_info layout and the
 * CustomSetDeviceInfoDialog variable they are bound to, and offers static factories that inflate
 * or bind that layout. Each inflate and bind overload without a component argument passes
 * DataBindingUtil's default component to its counterpart. That counterpart calls the
 * ViewDataBinding helpers with R.layout.dialog_set_device_info and returns the concrete subclass,
 * which implements setDialog and the rebinding. Callers inflate or bind first, then call setDialog
 * so that clicks and the hex text field reach the dialog.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.CustomSetDeviceInfoDialog;
import com.quavorio.bar.app.R;

public abstract class DialogSetDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etContentHex;

  @NonNull
  public final LinearLayout layoutRename;

  /**
   * The bound dialog, written through the subclass's setDialog and read by getDialog and by the
   * listeners; it may be null, and then clicks and text edits are dropped.
   */
  @Bindable
  protected CustomSetDeviceInfoDialog mDialog;

  protected DialogSetDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, ConstraintLayout container, EditText etContentHex,
      LinearLayout layoutRename) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.etContentHex = etContentHex;
    this.layoutRename = layoutRename;
  }

  public abstract void setDialog(@Nullable CustomSetDeviceInfoDialog dialog);

  @Nullable
  public CustomSetDeviceInfoDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogSetDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the four-argument overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSetDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSetDeviceInfoBinding>inflateInternal(inflater, R.layout.dialog_set_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSetDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSetDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned binding's root is detached
    // until the caller places it.
    return ViewDataBinding.<DialogSetDeviceInfoBinding>inflateInternal(inflater, R.layout.dialog_set_device_info, null, false, component);
  }

  public static DialogSetDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSetDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for an already inflated view against the dialog_set_device_info layout
    // id and casts the result to this type.
    return (DialogSetDeviceInfoBinding)bind(component, view, R.layout.dialog_set_device_info);
  }
}
