/*
 * Declares the typed handle for the BLE auth product layout. It holds the title and two image
 * views, the three bindable inputs (dialog, flow, view model), and static inflate and bind entry
 * points that all resolve to layout_ble_oobe_auth_product. The subclass decides which inputs
 * trigger a view update.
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

public abstract class LayoutBleOobeAuthProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgAuthTouch;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final TextView tvTitle;

  /**
   * Protected so the subclass setters can write them; the getters here only return the last value
   * set, which may be null.
   */
  @Bindable
  protected BLEOOBEDialog mDialog;

  @Bindable
  protected IOOBEFlow mFlow;

  @Bindable
  protected BLEOOBEViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the views arrive
   * already resolved from the inflated layout.
   */
  protected LayoutBleOobeAuthProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgAuthTouch, ImageView ivLoading, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAuthTouch = imgAuthTouch;
    this.ivLoading = ivLoading;
    this.tvTitle = tvTitle;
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

  public abstract void setViewModel(@Nullable BLEOOBEViewModel viewModel);

  @Nullable
  public BLEOOBEViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutBleOobeAuthProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overloads taking an explicit component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeAuthProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBleOobeAuthProductBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_auth_product, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBleOobeAuthProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBleOobeAuthProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false inflates a detached view tree, which the caller must attach
    // itself.
    return ViewDataBinding.<LayoutBleOobeAuthProductBinding>inflateInternal(inflater, R.layout.layout_ble_oobe_auth_product, null, false, component);
  }

  public static LayoutBleOobeAuthProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBleOobeAuthProductBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view that must have been inflated from this layout, whose id selects the
    // implementation the cast expects.
    return (LayoutBleOobeAuthProductBinding)bind(component, view, R.layout.layout_ble_oobe_auth_product);
  }
}
