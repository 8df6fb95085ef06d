/*
 * Declares the data-binding class for the dialog_double_confirm layout. It has public fields for
 * the exit and stay buttons and the title text, plus a DoubleConfirmDialog variable whose
 * setDialog a subclass implements. The static inflate and bind overloads all hand this layout id
 * to ViewDataBinding and return the result typed as this class. When the caller passes no
 * component, DataBindingUtil's default component is added.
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
import com.quavorio.oobe.wifi.DoubleConfirmDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogDoubleConfirmBinding extends ViewDataBinding {
  @NonNull
  public final ComponentButton btnExit;

  @NonNull
  public final ComponentButton btnStay;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected DoubleConfirmDialog mDialog;

  protected DialogDoubleConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComponentButton btnExit, ComponentButton btnStay, TextView tvTitle) {
    // The local field count tells ViewDataBinding how many observable values to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExit = btnExit;
    this.btnStay = btnStay;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable DoubleConfirmDialog dialog);

  @Nullable
  public DoubleConfirmDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent, when given, supplies layout parameters; the root is attached to it only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDoubleConfirmBinding>inflateInternal(inflater, R.layout.dialog_double_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogDoubleConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must place the returned root.
    return ViewDataBinding.<DialogDoubleConfirmBinding>inflateInternal(inflater, R.layout.dialog_double_confirm, null, false, component);
  }

  public static DialogDoubleConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDoubleConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the view and this layout id to ViewDataBinding.bind and casts the result to this
    // type.
    return (DialogDoubleConfirmBinding)bind(component, view, R.layout.dialog_double_confirm);
  }
}
