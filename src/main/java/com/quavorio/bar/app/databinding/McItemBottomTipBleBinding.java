/*
 * Abstract base for the mc_item_bottom_tip_ble binding, with one public tip text view. Its inflate
 * and bind overloads forward to the library with R.layout.mc_item_bottom_tip_ble, using
 * DataBindingUtil's default component when no component is passed.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

/**
 * Binding of mc_item_bottom_tip_ble: the tip at the bottom of the Bluetooth speaker list.
 */
public abstract class McItemBottomTipBleBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTip;

  /**
   * Stores the tip text the implementing class found; the field count goes to the base class.
   */
  protected McItemBottomTipBleBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTip = tvTip;
  }

  @NonNull
  public static McItemBottomTipBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static McItemBottomTipBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<McItemBottomTipBleBinding>inflateInternal(inflater, R.layout.mc_item_bottom_tip_ble, root, attachToRoot, component);
  }

  @NonNull
  public static McItemBottomTipBleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with a null root and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static McItemBottomTipBleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<McItemBottomTipBleBinding>inflateInternal(inflater, R.layout.mc_item_bottom_tip_ble, null, false, component);
  }

  public static McItemBottomTipBleBinding bind(@NonNull View view) {
    // Binds an existing view, which must be the root of mc_item_bottom_tip_ble, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static McItemBottomTipBleBinding bind(@NonNull View view, @Nullable Object component) {
    return (McItemBottomTipBleBinding) bind(component, view, R.layout.mc_item_bottom_tip_ble);
  }
}
