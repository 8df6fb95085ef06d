/*
 * Holds the found views of the OTA progress layout and four bindable variables that a concrete
 * subclass sets. The static inflate and bind methods reach the data binding library with this
 * layout's id, filling in the default component where the caller gives none. Getters return the
 * protected fields as last set, so each may be null until its setter has run.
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
 * Binding of layout_oobe_ota_percenting: the OTA progress page of the set-up, with its tutorial pager.
 */
public abstract class LayoutOobeOtaPercentingBinding extends ViewDataBinding {
  @NonNull
  public final com.quavorio.hkone.HMPagerIndicator pagerIndicator;

  @NonNull
  public final android.widget.ProgressBar pbProgress;

  @NonNull
  public final android.widget.TextView tvGuideTip;

  @NonNull
  public final android.widget.TextView tvProgressTitle;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpViewpager;

  @Bindable
  protected com.quavorio.oobe.wifi.OOBEOtaTutorialAdapter mAdapter;

  @Bindable
  protected android.app.Dialog mDialog;

  @Bindable
  protected com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback mPageChangeCallback;

  /**
   * An Integer rather than an int, so the progress can be null before any value is set. Callers of
   * getProgress must allow for that.
   */
  @Bindable
  protected java.lang.Integer mProgress;

  /**
   * _localFieldCount tells the base class how many observable slots a subclass tracks. The five
   * views are stored as given.
   */
  protected LayoutOobeOtaPercentingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.quavorio.hkone.HMPagerIndicator pagerIndicator, android.widget.ProgressBar pbProgress, android.widget.TextView tvGuideTip, android.widget.TextView tvProgressTitle, androidx.viewpager2.widget.ViewPager2 vpViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerIndicator = pagerIndicator;
    this.pbProgress = pbProgress;
    this.tvGuideTip = tvGuideTip;
    this.tvProgressTitle = tvProgressTitle;
    this.vpViewpager = vpViewpager;
  }

  public abstract void setAdapter(@Nullable com.quavorio.oobe.wifi.OOBEOtaTutorialAdapter adapter);

  @Nullable
  public com.quavorio.oobe.wifi.OOBEOtaTutorialAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setDialog(@Nullable android.app.Dialog dialog);

  @Nullable
  public android.app.Dialog getDialog() {
    return mDialog;
  }

  public abstract void setPageChangeCallback(@Nullable com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback pageChangeCallback);

  @Nullable
  public com.quavorio.oobe.wifi.OOBEOtaPageChangeCallback getPageChangeCallback() {
    return mPageChangeCallback;
  }

  public abstract void setProgress(@Nullable java.lang.Integer progress);

  @Nullable
  public java.lang.Integer getProgress() {
    return mProgress;
  }

  @NonNull
  public static LayoutOobeOtaPercentingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed on unchanged. With false, root supplies only the layout parameters
    // and does not receive the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeOtaPercentingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutOobeOtaPercentingBinding>inflateInternal(inflater, R.layout.layout_oobe_ota_percenting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutOobeOtaPercentingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutOobeOtaPercentingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the root view gets no layout parameters from a container until it is added to
    // one.
    return ViewDataBinding.<LayoutOobeOtaPercentingBinding>inflateInternal(inflater, R.layout.layout_oobe_ota_percenting, null, false, component);
  }

  public static LayoutOobeOtaPercentingBinding bind(@NonNull View view) {
    // For a view inflated elsewhere from layout_oobe_ota_percenting.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOobeOtaPercentingBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding class from this layout id, so the view must be the root of
    // that layout.
    return (LayoutOobeOtaPercentingBinding) bind(component, view, R.layout.layout_oobe_ota_percenting);
  }
}
