/*
 * Declares the image and title view fields of the guide-item layout and the static entry points
 * that inflate or bind it. Every inflate overload funnels into ViewDataBinding.inflateInternal
 * with the same layout resource, and bind hands that layout id to the base class lookup. Overloads
 * without a component pass DataBindingUtil's default component. Both view fields are set once in
 * the constructor and are final.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;

public abstract class LayoutOobeOtaPercentingGuideItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGuideImage;

  @NonNull
  public final TextView tvGuideTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to track; it is passed
   * through unchanged.
   */
  protected LayoutOobeOtaPercentingGuideItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGuideImage, TextView tvGuideTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGuideImage = ivGuideImage;
    this.tvGuideTitle = tvGuideTitle;
  }

  @NonNull
  public static LayoutOobeOtaPercentingGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeOtaPercentingGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOobeOtaPercentingGuideItemBinding>inflateInternal(inflater, R.layout.layout_oobe_ota_percenting_guide_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeOtaPercentingGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeOtaPercentingGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is detached and its layout params are not resolved
    // against any container.
    return ViewDataBinding.<LayoutOobeOtaPercentingGuideItemBinding>inflateInternal(inflater, R.layout.layout_oobe_ota_percenting_guide_item, null, false, component);
  }

  public static LayoutOobeOtaPercentingGuideItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOobeOtaPercentingGuideItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base lookup which binding to build for this view.
    return (LayoutOobeOtaPercentingGuideItemBinding)bind(component, view, R.layout.layout_oobe_ota_percenting_guide_item);
  }
}
