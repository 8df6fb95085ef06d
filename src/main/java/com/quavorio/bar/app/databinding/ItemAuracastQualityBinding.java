/*
 * Declares the bound variables of the quality item layout, a content entry and a settings
 * activity, as protected fields that a subclass fills through the abstract setters. It also offers
 * static factories. Each inflate overload ends in inflateInternal with the item_auracast_quality
 * layout, and the bind overloads wrap a view already inflated from that layout.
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
import com.quavorio.product.setting.Content;
import com.quavorio.product.setting.activity.BaseProductSettingsActivity;

public abstract class ItemAuracastQualityBinding extends ViewDataBinding {
  /**
   * Marked bindable, so property-change notifications for this field can be raised by its id.
   */
  @Bindable
  protected Content mContent;

  @Bindable
  protected BaseProductSettingsActivity mActivity;

  protected ItemAuracastQualityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind; the getter below returns whatever was
   * last stored.
   */
  public abstract void setContent(@Nullable Content content);

  public abstract void setActivity(@Nullable BaseProductSettingsActivity activity);

  @Nullable
  public Content getContent() {
    return mContent;
  }

  @Nullable
  public BaseProductSettingsActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ItemAuracastQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuracastQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAuracastQualityBinding>inflateInternal(inflater, R.layout.item_auracast_quality, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAuracastQualityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAuracastQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the returned root to
    // a container itself.
    return ViewDataBinding.<ItemAuracastQualityBinding>inflateInternal(inflater, R.layout.item_auracast_quality, null, false, component);
  }

  public static ItemAuracastQualityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAuracastQualityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout; the layout id lets the lookup pick
    // the matching binding class.
    return (ItemAuracastQualityBinding)bind(component, view, R.layout.item_auracast_quality);
  }
}
