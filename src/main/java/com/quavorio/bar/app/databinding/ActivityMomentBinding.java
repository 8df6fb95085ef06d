/*
 * Declares the typed view fields of the activity_moment data-binding layout, plus two bindable
 * variables: a MomentActivity and a MomentViewModel. The setters that store those variables are
 * abstract, so a subclass decides how they reach the views. The getters only read the protected
 * fields back. Every static inflate and bind entry point funnels into ViewDataBinding's
 * inflateInternal or bind with R.layout.activity_moment. The non-deprecated overloads differ from
 * the deprecated ones only in filling in DataBindingUtil's default component. The views arrive
 * through the protected constructor, not through lookups by id as in the plain view bindings.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.hkone.HMPagerIndicator;
import com.quavorio.moment.MomentActivity;
import com.quavorio.moment.MomentViewModel;

public abstract class ActivityMomentBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView icMomentPlayerV2;

  @NonNull
  public final ImageView icMomentTimerV2;

  @NonNull
  public final HMPagerIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMomentDemo;

  @NonNull
  public final ImageView ivTimer;

  @NonNull
  public final LinearLayout layoutController;

  @NonNull
  public final ImageView layoutCustomizeMoment;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutMomentV2Control;

  @NonNull
  public final TextView tvMomentDes;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  protected MomentActivity mActivity;

  @Bindable
  protected MomentViewModel mViewModel;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding, which must be
   * initialised first; the view arguments are stored as given, with no null checks in this class.
   */
  protected ActivityMomentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView icMomentPlayerV2, ImageView icMomentTimerV2, HMPagerIndicator indicator,
      ImageView ivBack, ImageView ivMomentDemo, ImageView ivTimer, LinearLayout layoutController,
      ImageView layoutCustomizeMoment, ConstraintLayout layoutHeader,
      ConstraintLayout layoutMomentV2Control, TextView tvMomentDes, TextView tvTitle,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icMomentPlayerV2 = icMomentPlayerV2;
    this.icMomentTimerV2 = icMomentTimerV2;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivMomentDemo = ivMomentDemo;
    this.ivTimer = ivTimer;
    this.layoutController = layoutController;
    this.layoutCustomizeMoment = layoutCustomizeMoment;
    this.layoutHeader = layoutHeader;
    this.layoutMomentV2Control = layoutMomentV2Control;
    this.tvMomentDes = tvMomentDes;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so the implementing subclass controls how the activity is stored into mActivity and
   * bound to the views.
   */
  public abstract void setActivity(@Nullable MomentActivity activity);

  @Nullable
  public MomentActivity getActivity() {
    return mActivity;
  }

  /**
   * Abstract like setActivity; getViewModel reflects a new value only if the subclass assigns
   * mViewModel.
   */
  public abstract void setViewModel(@Nullable MomentViewModel viewModel);

  @Nullable
  public MomentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component-taking overload with DataBindingUtil's default component, which
    // is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed to inflateInternal as is, rather than handled with a separate addView
    // as in the plain view bindings.
    return ViewDataBinding.<ActivityMomentBinding>inflateInternal(inflater, R.layout.activity_moment, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null parent and false, so this path always yields a detached tree.
    return ViewDataBinding.<ActivityMomentBinding>inflateInternal(inflater, R.layout.activity_moment, null, false, component);
  }

  public static ActivityMomentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for view against the activity_moment layout id,
    // and the result is cast to this type.
    return (ActivityMomentBinding)bind(component, view, R.layout.activity_moment);
  }
}
