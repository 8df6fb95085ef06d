/*
 * Declares the typed binding for a moment item: a RoundImageView background, a Lottie animation
 * view and two text views inside several ConstraintLayouts. It also holds bindable variables for
 * the moment enum value, the activity and the view model. The setters are abstract and left to a
 * concrete subclass, while the getters return the stored fields. Every inflate and bind overload
 * targets the item_layout_moment_v1 layout, and the short forms pass DataBindingUtil's default
 * component.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.moment.EnumMoment;
import com.quavorio.moment.MomentActivity;
import com.quavorio.moment.MomentViewModel;
import com.quavorio.widget.RoundImageView;

public abstract class ItemLayoutMomentV1Binding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final RoundImageView bannerBgImg;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutMomentBg;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layoutText;

  @NonNull
  public final LottieAnimationView lottiePreview;

  @NonNull
  public final TextView tvMomentName;

  @NonNull
  public final TextView tvMomentNameDesc;

  /**
   * Written by the subclass setters; the getters return them unchanged, so they stay null until
   * set.
   */
  @Bindable
  protected EnumMoment mSelf;

  @Bindable
  protected MomentActivity mActivity;

  @Bindable
  protected MomentViewModel mViewModel;

  /**
   * The subclass passes views in this parameter order, along with the number of observable fields
   * it will register.
   */
  protected ItemLayoutMomentV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundImageView bannerBgImg, androidx.constraintlayout.widget.ConstraintLayout layoutMomentBg,
      androidx.constraintlayout.widget.ConstraintLayout layoutRoot,
      androidx.constraintlayout.widget.ConstraintLayout layoutText,
      LottieAnimationView lottiePreview, TextView tvMomentName, TextView tvMomentNameDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerBgImg = bannerBgImg;
    this.layoutMomentBg = layoutMomentBg;
    this.layoutRoot = layoutRoot;
    this.layoutText = layoutText;
    this.lottiePreview = lottiePreview;
    this.tvMomentName = tvMomentName;
    this.tvMomentNameDesc = tvMomentNameDesc;
  }

  /**
   * Abstract; whether setting it marks views dirty is up to the implementing class.
   */
  public abstract void setSelf(@Nullable EnumMoment self);

  @Nullable
  public EnumMoment getSelf() {
    return mSelf;
  }

  public abstract void setActivity(@Nullable MomentActivity activity);

  @Nullable
  public MomentActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable MomentViewModel viewModel);

  @Nullable
  public MomentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemLayoutMomentV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that uses the component set globally through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutMomentV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout parameters to the inflated view.
    return ViewDataBinding.<ItemLayoutMomentV1Binding>inflateInternal(inflater, R.layout.item_layout_moment_v1, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutMomentV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the form that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutMomentV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply and nothing is attached.
    return ViewDataBinding.<ItemLayoutMomentV1Binding>inflateInternal(inflater, R.layout.item_layout_moment_v1, null, false, component);
  }

  public static ItemLayoutMomentV1Binding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ItemLayoutMomentV1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_layout_moment_v1.
    return (ItemLayoutMomentV1Binding)bind(component, view, R.layout.item_layout_moment_v1);
  }
}
