/*
 * Declares the typed binding for the smart-mode settings row. It exposes the ToggleButton and
 * title views and keeps the bound Content and activity for the subclass. Its factories inflate or
 * bind the item_product_setting_gs_smart_mode layout, and each inflate overload ends in
 * inflateInternal with that layout id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.product.setting.Content;
import com.quavorio.product.setting.activity.BaseProductSettingsActivity;

/**
 * The setters are abstract because only the concrete subclass knows which dirty bits each variable
 * drives; the getters return the stored fields.
 */
public abstract class ItemProductSettingGsSmartModeBinding extends ViewDataBinding {
  @NonNull
  public final ToggleButton switcher;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Content mContent;

  @Bindable
  protected BaseProductSettingsActivity mActivity;

  /**
   * Receives the toggle and title views already found by the subclass, and _localFieldCount sets
   * how many observable values the base class tracks.
   */
  protected ItemProductSettingGsSmartModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ToggleButton switcher, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switcher = switcher;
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
  public static ItemProductSettingGsSmartModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the process-wide default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingGsSmartModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemProductSettingGsSmartModeBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_smart_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductSettingGsSmartModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingGsSmartModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching it, so the caller adds the root view where
    // it is needed.
    return ViewDataBinding.<ItemProductSettingGsSmartModeBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_smart_mode, null, false, component);
  }

  public static ItemProductSettingGsSmartModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductSettingGsSmartModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the smart-mode layout, because the base bind resolves the binding by
    // that layout id.
    return (ItemProductSettingGsSmartModeBinding)bind(component, view, R.layout.item_product_setting_gs_smart_mode);
  }
}
