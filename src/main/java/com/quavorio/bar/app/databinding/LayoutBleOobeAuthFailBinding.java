/*
 * Declares a data-bound layout holding two ImageViews, a ComponentButtonDoubleMini and a TextView.
 * It also declares three bindable variables, which the enclosing auth binding sets during its own
 * executeBindings. The view fields are filled once through the constructor. The variable setters
 * are abstract for a generated subclass, and the getters read the protected fields. Every inflate
 * and bind overload resolves to ViewDataBinding with this one layout resource, using the default
 * binding component when none is given.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.oobe.ble.BLEOOBEDialog;
import com.quavorio.oobe.ble.BLEOOBEViewModel;
import com.quavorio.oobe.ble.flow.IOOBEFlow;
import com.quavorio.widget.ComponentButtonDoubleMini;

public abstract class LayoutBleOobeAuthFailBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so each view reference is fixed for the binding's
   * lifetime.
   */
  @NonNull
  public final ImageView imgAuthTouch;

  @NonNull
  public final ImageView ivDevice;

  /**
   * Written by the subclass setters. LayoutBleOobeAuthBindingImpl calls setViewModel, setDialog
   * and setFlow on this type whenever its own matching bits are dirty.
   */
  @Bindable
  protected BLEOOBEViewModel mViewModel;

  @Bindable
  protected BLEOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @NonNull
  public final ComponentButtonDoubleMini layoutControl;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount sizes the observer slots kept by ViewDataBinding; the view arguments are
   * stored as given.
   */
  protected LayoutBleOobeAuthFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgAuthTouch, ImageView ivDevice,
      ComponentButtonDoubleMini layoutControl, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAuthTouch = imgAuthTouch;
    this.ivDevice = ivDevice;
    this.layoutControl = layoutControl;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable BLEOOBEViewModel viewModel);

  @Nullable
  public BLEOOBEViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDialog(@Nullable BLEOOBEDialog dialog);

  @Nullable
  public BLEOOBEDialog getDialog() {
    return mDialog;
  }

  public abstract void setFlow(@Nullable IOOBEFlow flow);

  @Nullable
  public IOOBEFlow getFlow() {
    return mFlow;
  }

  @NonNull
  public static LayoutBleOobeAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil; with attachToRoot true, the new views are
    // added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBleOobeAuthFailBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_auth_fail, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBleOobeAuthFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeAuthFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place getRoot in a hierarchy.
    return ViewDataBinding.<LayoutBleOobeAuthFailBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_auth_fail, null, false, component);
  }

  @NonNull
  public static LayoutBleOobeAuthFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeAuthFailBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is created for the resource id passed here, so the cast holds only when the view
    // has this layout's structure.
    return (LayoutBleOobeAuthFailBinding)bind(component, view, R.layout.layout_ble_oobe_auth_fail);
  }
}
