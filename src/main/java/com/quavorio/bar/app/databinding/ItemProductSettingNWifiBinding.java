/*
 * Declares the typed binding for the Wi-Fi name row. It exposes the title and Wi-Fi name text
 * views, holds the bound Content and settings activity, and offers static factories that inflate
 * or bind the item_product_setting_n_wifi layout. Subclasses supply the setters, which record a
 * new value and schedule a rebind. The getters here just return the last value set, or null before
 * any set.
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

public abstract class ItemProductSettingNWifiBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Written only through setContent and read by the subclass when it rebinds.
   */
  @Bindable
  protected Content mContent;

  @Bindable
  protected BaseProductSettingsActivity mActivity;

  protected ItemProductSettingNWifiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, TextView tvWifiName) {
    // The local field count tells the base class how many observable slots to keep for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvWifiName = tvWifiName;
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
  public static ItemProductSettingNWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and otherwise inflates the same way as the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingNWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductSettingNWifiBinding>inflateInternal(inflater, R.layout.item_product_setting_n_wifi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductSettingNWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingNWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout gets no container layout params and is not attached.
    return ViewDataBinding.<ItemProductSettingNWifiBinding>inflateInternal(inflater, R.layout.item_product_setting_n_wifi, null, false, component);
  }

  public static ItemProductSettingNWifiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductSettingNWifiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of an item_product_setting_n_wifi layout.
    return (ItemProductSettingNWifiBinding)bind(component, view, R.layout.item_product_setting_n_wifi);
  }
}
