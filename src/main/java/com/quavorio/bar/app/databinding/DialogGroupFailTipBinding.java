/*
 * Ties the layout R.layout.dialog_group_fail_tip to a title TextView and a nullable dialog
 * variable. The static inflate and bind methods all pass that layout id to ViewDataBinding with
 * the default or a given component. The subclass provides the view and implements setDialog, which
 * fills the mDialog field returned by getDialog.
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
import com.quavorio.multichannel.GroupFailTipDialog;

public abstract class DialogGroupFailTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected GroupFailTipDialog mDialog;

  /**
   * The implementation passes 0 for _localFieldCount, since it observes no fields.
   */
  protected DialogGroupFailTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that storing the dialog can also mark the binding dirty and request a rebind.
   */
  public abstract void setDialog(@Nullable GroupFailTipDialog dialog);

  @Nullable
  public GroupFailTipDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogGroupFailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGroupFailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGroupFailTipBinding>inflateInternal(inflater, R.layout.dialog_group_fail_tip, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGroupFailTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGroupFailTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGroupFailTipBinding>inflateInternal(inflater, R.layout.dialog_group_fail_tip, null, false, component);
  }

  public static DialogGroupFailTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGroupFailTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Selects this layout by id for an existing view and casts the result.
    return (DialogGroupFailTipBinding)bind(component, view, R.layout.dialog_group_fail_tip);
  }
}
