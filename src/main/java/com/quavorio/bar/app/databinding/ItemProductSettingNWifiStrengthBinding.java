/*
 * Declares the typed binding for the Wi-Fi strength row. It exposes the title and strength text
 * views, holds the bound Content and settings activity, and offers static factories that inflate
 * or bind the item_product_setting_n_wifi_strength layout. The setters are abstract and are
 * implemented by the subclass that tracks dirty flags. The getters return the last value set, or
 * null before any set.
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

public abstract class ItemProductSettingNWifiStrengthBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWifiStrength;

  /**
   * Protected so the subclass can read it while rebinding, and bindable so a change can be
   * announced by id.
   */
  @Bindable
  protected Content mContent;

  @Bindable
  protected BaseProductSettingsActivity mActivity;

  protected ItemProductSettingNWifiStrengthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, TextView tvWifiStrength) {
    // Passes the number of observable slots on to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvWifiStrength = tvWifiStrength;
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
  public static ItemProductSettingNWifiStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingNWifiStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed here; attachToRoot decides whether the result is added to root.
    return ViewDataBinding.<ItemProductSettingNWifiStrengthBinding>inflateInternal(inflater, R.layout.item_product_setting_n_wifi_strength, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductSettingNWifiStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingNWifiStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the root view itself.
    return ViewDataBinding.<ItemProductSettingNWifiStrengthBinding>inflateInternal(inflater, R.layout.item_product_setting_n_wifi_strength, null, false, component);
  }

  public static ItemProductSettingNWifiStrengthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductSettingNWifiStrengthBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type, so the view must come from the strength layout.
    return (ItemProductSettingNWifiStrengthBinding)bind(component, view, R.layout.item_product_setting_n_wifi_strength);
  }
}
