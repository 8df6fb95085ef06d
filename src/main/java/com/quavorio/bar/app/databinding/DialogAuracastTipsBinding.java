/*
 * Gives typed access to the views of the dialog_auracast_tips layout: the got-it button, the title
 * text and the bound AuracastTipsDialog kept in mDialog. The static inflate overloads build the
 * view tree from that layout, either inside a parent or detached. The bind overloads wrap a view
 * that is already inflated. Overloads without a component argument pass DataBindingUtil's default
 * component to the overloads that take one. setDialog is abstract, so the concrete binding decides
 * how storing a dialog updates the views, while getDialog returns whatever was last stored.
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
import com.quavorio.product.list.AuracastTipsDialog;
import com.quavorio.widget.RoundCornerButton;

public abstract class DialogAuracastTipsBinding extends ViewDataBinding {
  @NonNull
  public final RoundCornerButton btnGotIt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the concrete setDialog and read back by getDialog; it stays null until a dialog is
   * set.
   */
  @Bindable
  protected AuracastTipsDialog mDialog;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views are stored as given, so the
   * caller must pass them already resolved from the layout.
   */
  protected DialogAuracastTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundCornerButton btnGotIt, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotIt = btnGotIt;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialog(@Nullable AuracastTipsDialog dialog);

  @Nullable
  public AuracastTipsDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogAuracastTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAuracastTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated tree is
    // not added to it.
    return ViewDataBinding.<DialogAuracastTipsBinding>inflateInternal(inflater, R.layout.dialog_auracast_tips, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAuracastTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAuracastTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view has no parent layout parameters.
    return ViewDataBinding.<DialogAuracastTipsBinding>inflateInternal(inflater, R.layout.dialog_auracast_tips, null, false, component);
  }

  public static DialogAuracastTipsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAuracastTipsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from dialog_auracast_tips; a view from another layout yields a
    // binding of a different type.
    return (DialogAuracastTipsBinding)bind(component, view, R.layout.dialog_auracast_tips);
  }
}
