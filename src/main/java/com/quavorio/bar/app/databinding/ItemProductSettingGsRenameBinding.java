/*
 * Declares the typed binding for the rename settings row. It exposes the title text and forward
 * icon views and holds the bound Content and activity for a subclass. Its static factories inflate
 * or bind the item_product_setting_gs_rename layout, and every inflate overload ends in
 * inflateInternal with that layout id.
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
import com.quavorio.product.setting.Content;
import com.quavorio.product.setting.activity.BaseProductSettingsActivity;

/**
 * The setters are abstract so the concrete subclass can record what changed and schedule a rebind;
 * the getters only return the stored fields.
 */
public abstract class ItemProductSettingGsRenameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icForward;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Content mContent;

  @Bindable
  protected BaseProductSettingsActivity mActivity;

  /**
   * The views arrive already located by the subclass, and _localFieldCount tells the base class
   * how many observable values it may watch.
   */
  protected ItemProductSettingGsRenameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icForward, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icForward = icForward;
    this.tvTitle = tvTitle;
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
  public static ItemProductSettingGsRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingGsRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductSettingGsRenameBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_rename, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductSettingGsRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingGsRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated unattached, so layout params on its root are not
    // resolved against a parent.
    return ViewDataBinding.<ItemProductSettingGsRenameBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_rename, null, false, component);
  }

  public static ItemProductSettingGsRenameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductSettingGsRenameBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from the rename layout, because the base bind is asked for the
    // binding of that layout id.
    return (ItemProductSettingGsRenameBinding)bind(component, view, R.layout.item_product_setting_gs_rename);
  }
}
