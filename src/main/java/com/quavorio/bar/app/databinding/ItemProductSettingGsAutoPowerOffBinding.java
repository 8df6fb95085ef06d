/*
 * Abstract data binding for the auto power off row of the product settings. It holds the forward
 * icon, the description, time and title views, and two bound variables: the settings activity and
 * the row's Content. Every inflate and bind factory routes through ViewDataBinding, which uses the
 * layout id to build the concrete subclass. The setters are abstract so that subclass can mark its
 * dirty bits and rebind. The getters return whatever was last set, null until then.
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
 * Binding of item_product_setting_gs_auto_power_off: the auto power off row of the product settings.
 */
public abstract class ItemProductSettingGsAutoPowerOffBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView icForward;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The settings activity bound into the row. Write it only through setActivity so that a rebind
   * follows.
   */
  @Bindable
  protected com.quavorio.product.setting.activity.BaseProductSettingsActivity mActivity;

  /**
   * The settings entry this row shows. Write it only through setContent so that a rebind follows.
   */
  @Bindable
  protected com.quavorio.product.setting.Content mContent;

  protected ItemProductSettingGsAutoPowerOffBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icForward, android.widget.TextView tvDesc, android.widget.TextView tvTime, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icForward = icForward;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, which stores the activity and schedules a rebind.
   */
  public abstract void setActivity(@Nullable com.quavorio.product.setting.activity.BaseProductSettingsActivity activity);

  @Nullable
  public com.quavorio.product.setting.activity.BaseProductSettingsActivity getActivity() {
    return mActivity;
  }

  /**
   * Implemented by the subclass, which stores the content and schedules a rebind.
   */
  public abstract void setContent(@Nullable com.quavorio.product.setting.Content content);

  @Nullable
  public com.quavorio.product.setting.Content getContent() {
    return mContent;
  }

  @NonNull
  public static ItemProductSettingGsAutoPowerOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingGsAutoPowerOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id under root, attaching only when attachToRoot is true, and returns
    // the binding created for it.
    return ViewDataBinding.<ItemProductSettingGsAutoPowerOffBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_auto_power_off, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProductSettingGsAutoPowerOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProductSettingGsAutoPowerOffBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and false, so the returned row is not attached to any view group.
    return ViewDataBinding.<ItemProductSettingGsAutoPowerOffBinding>inflateInternal(inflater, R.layout.item_product_setting_gs_auto_power_off, null, false, component);
  }

  public static ItemProductSettingGsAutoPowerOffBinding bind(@NonNull View view) {
    // Uses the default component for a view that was already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProductSettingGsAutoPowerOffBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, so the binding found for it is of
    // this type.
    return (ItemProductSettingGsAutoPowerOffBinding) bind(component, view, R.layout.item_product_setting_gs_auto_power_off);
  }
}
