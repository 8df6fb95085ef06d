/*
 * Declares the typed binding for the restore-factory-settings row. It exposes one text view, holds
 * the bound Content and settings activity, and offers static factories that inflate or bind the
 * item_product_setting_restore_factory_settings layout. The setters are abstract, so a concrete
 * subclass decides how a new value reaches the view. The getters only return what was last set.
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
import com.quavorio.product.setting.Content;
import com.quavorio.product.setting.activity.BaseProductSettingsActivity;

public abstract class ItemProductSettingRestoreFactorySettingsBinding extends ViewDataBinding {
  /**
   * The row's only exposed view, assigned once in the constructor.
   */
  @NonNull
  public final TextView tvRestore;

  @Bindable
  protected Content mContent;

  /**
   * Null until setActivity is called; read back through getActivity.
   */
  @Bindable
  protected BaseProductSettingsActivity mActivity;

  protected ItemProductSettingRestoreFactorySettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvRestore) {
    // The local field count sets how many observable slots the base class allocates.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRestore = tvRestore;
  }

  public abstract void setContent(@Nullable Content content);

  @Nullable
  public Content getContent() {
    return mContent;
  }

  public abstract void setActivity(@Nullable BaseProductSettingsActivity activity);

  @Nullable
  public BaseProductSettingsActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ItemProductSettingRestoreFactorySettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and attaches to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingRestoreFactorySettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemProductSettingRestoreFactorySettingsBinding>inflateInternal(inflater, R.layout.item_product_setting_restore_factory_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductSettingRestoreFactorySettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params apply and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingRestoreFactorySettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemProductSettingRestoreFactorySettingsBinding>inflateInternal(inflater, R.layout.item_product_setting_restore_factory_settings, null, false, component);
  }

  public static ItemProductSettingRestoreFactorySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductSettingRestoreFactorySettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast to this type holds only for a view inflated from the restore layout.
    return (ItemProductSettingRestoreFactorySettingsBinding)bind(component, view, R.layout.item_product_setting_restore_factory_settings);
  }
}
