/*
 * Provides typed access to the dialog_switch_source_confirm layout. It exposes a ComponentButton
 * and a TextView as final fields and carries the SwitchSourceConfirmDialog variable the layout
 * binds to. The inflate overloads without a component supply DataBindingUtil's default component
 * to the deprecated overloads, which give the layout id to ViewDataBinding; bind wraps a view
 * already inflated from that layout. setDialog is abstract, so how a new dialog leads to a rebind
 * is left to a subclass. getDialog returns the last dialog stored, or null.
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
import com.quavorio.control.controller.SwitchSourceConfirmDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class DialogSwitchSourceConfirmBinding extends ViewDataBinding {
  /**
   * Both view fields are final and are set once by the constructor from views a subclass supplies.
   */
  @NonNull
  public final ComponentButton btnRestore;

  @NonNull
  public final TextView tvContent;

  @Bindable
  protected SwitchSourceConfirmDialog mDialog;

  protected DialogSwitchSourceConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnRestore, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRestore = btnRestore;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogSwitchSourceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSwitchSourceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSwitchSourceConfirmBinding>inflateInternal(inflater, R.layout.dialog_switch_source_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSwitchSourceConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSwitchSourceConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<DialogSwitchSourceConfirmBinding>inflateInternal(inflater, R.layout.dialog_switch_source_confirm, null, false, component);
  }

  public static DialogSwitchSourceConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSwitchSourceConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSwitchSourceConfirmBinding)bind(component, view, R.layout.dialog_switch_source_confirm);
  }

  @Nullable
  public SwitchSourceConfirmDialog getDialog() {
    return mDialog;
  }

  public abstract void setDialog(@Nullable SwitchSourceConfirmDialog dialog);
}
