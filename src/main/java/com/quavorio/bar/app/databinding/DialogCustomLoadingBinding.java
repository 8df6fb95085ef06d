/*
 * Declares the data-binding contract for the dialog_custom_loading layout: one ImageView and one
 * bindable CustomLoadingDialog variable. The subclass supplies setDialog and the logic that
 * updates the image from the dialog. The static inflate and bind overloads delegate to
 * ViewDataBinding with this layout's ID, using DataBindingUtil's default component when none is
 * given.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.CustomLoadingDialog;
import com.quavorio.bar.app.R;

public abstract class DialogCustomLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  /**
   * Stored by the subclass setter, whose bindings read this dialog's RunLoading value for the
   * image. It is null until set.
   */
  @Bindable
  protected CustomLoadingDialog mDialog;

  /**
   * _localFieldCount is how many observable fields the subclass registers; the image view comes
   * already resolved.
   */
  protected DialogCustomLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
  }

  /**
   * Abstract: storing the dialog and scheduling a rebind are left to the subclass.
   */
  public abstract void setDialog(@Nullable CustomLoadingDialog dialog);

  @Nullable
  public CustomLoadingDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogCustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater semantics, and the component may be null if no
    // default was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCustomLoadingBinding>inflateInternal(inflater, R.layout.dialog_custom_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCustomLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root has no container layout params until the caller
    // adds it.
    return ViewDataBinding.<DialogCustomLoadingBinding>inflateInternal(inflater, R.layout.dialog_custom_loading, null, false, component);
  }

  @NonNull
  public static DialogCustomLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result, which is looked up using this layout's ID.
    return (DialogCustomLoadingBinding)bind(component, view, R.layout.dialog_custom_loading);
  }
}
