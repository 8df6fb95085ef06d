/*
 * Abstract data binding for a divider row in the product settings list, holding its title TextView
 * and the bound Divider. Every inflate and bind factory routes through ViewDataBinding, which uses
 * the layout id to create the concrete subclass and returns it cast to this type. setDivider is
 * abstract so that subclass can store the value and schedule a rebind. The overloads without a
 * component pass DataBindingUtil's default one.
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
 * Binding of item_product_setting_divider: a divider of the product settings list, with its optional title.
 */
public abstract class ItemProductSettingDividerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Written only through setDivider so that a rebind always follows. The subclass reads it while
   * binding to fill tvTitle.
   */
  @Bindable
  protected com.quavorio.product.setting.Divider mDivider;

  protected ItemProductSettingDividerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setDivider(@Nullable com.quavorio.product.setting.Divider divider);

  @Nullable
  public com.quavorio.product.setting.Divider getDivider() {
    return mDivider;
  }

  @NonNull
  public static ItemProductSettingDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id under root and returns the binding the library created for it.
    return ViewDataBinding.<ItemProductSettingDividerBinding>inflateInternal(inflater, R.layout.item_product_setting_divider, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductSettingDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned row is not attached to any view group.
    return ViewDataBinding.<ItemProductSettingDividerBinding>inflateInternal(inflater, R.layout.item_product_setting_divider, null, false, component);
  }

  public static ItemProductSettingDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductSettingDividerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, so the binding found for it is of
    // this type.
    return (ItemProductSettingDividerBinding) bind(component, view, R.layout.item_product_setting_divider);
  }
}
