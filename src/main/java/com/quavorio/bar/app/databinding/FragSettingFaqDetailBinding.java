/*
 * Abstract data binding for frag_setting_faq_detail. It holds three views from the layout and two
 * bindable variables, a fragment and a view model, each with an abstract setter and a getter on
 * its protected field. The inflate and bind overloads follow one pattern: the versions without a
 * component pass DataBindingUtil.getDefaultComponent() to deprecated versions, which call
 * inflateInternal or bind with this layout id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFAQDetail;
import com.galsaza.view.pagesmsccontent.menu_settings.FragSettingFaqDetailViewModel;

public abstract class FragSettingFaqDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvTitleLabel;

  @Bindable
  protected FragSettingFAQDetail mFragment;

  /**
   * Holds whatever a subclass's setViewModel stored, and is null until one is called.
   */
  @Bindable
  protected FragSettingFaqDetailViewModel mViewModel;

  /**
   * The views come in the order the subclass casts them from its bindings array: title bar,
   * recycler view, title label.
   */
  protected FragSettingFaqDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutTitleBar, RecyclerView recycleView, TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTitleBar = layoutTitleBar;
    this.recycleView = recycleView;
    this.tvTitleLabel = tvTitleLabel;
  }

  public abstract void setFragment(@Nullable FragSettingFAQDetail fragment);

  @Nullable
  public FragSettingFAQDetail getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable FragSettingFaqDetailViewModel viewModel);

  @Nullable
  public FragSettingFaqDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragSettingFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root, so root must be non-null in
    // that case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSettingFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragSettingFaqDetailBinding>inflateInternal(inflater, R.layout.frag_setting_faq_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragSettingFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragSettingFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must attach the root view itself.
    return ViewDataBinding.<FragSettingFaqDetailBinding>inflateInternal(inflater, R.layout.frag_setting_faq_detail, null, false, component);
  }

  public static FragSettingFaqDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragSettingFaqDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from frag_setting_faq_detail.
    return (FragSettingFaqDetailBinding)bind(component, view, R.layout.frag_setting_faq_detail);
  }
}
