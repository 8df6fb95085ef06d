/*
 * Declares the views and variables of the fragment_auracast_empty layout: a container and a Lottie
 * animation view, plus a fragment, an activity and a view model that subclasses store through the
 * abstract setters. Every static inflate and bind method resolves to the same layout resource, and
 * the shorter overloads fill in the default binding component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.auracast.AuraCastActivity;
import com.quavorio.auracast.AuraCastViewModel;
import com.quavorio.auracast.fragment.AuraCastEmptyFragment;
import com.quavorio.bar.app.R;

public abstract class FragmentAuracastEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutPartyWithoutBroadcaster;

  @NonNull
  public final LottieAnimationView lottieFlow;

  /**
   * The subclass setters write these bindable fields and the getters below read them; each stays
   * null until set.
   */
  @Bindable
  protected AuraCastEmptyFragment mFragment;

  @Bindable
  protected AuraCastActivity mActivity;

  @Bindable
  protected AuraCastViewModel mViewModel;

  protected FragmentAuracastEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutPartyWithoutBroadcaster, LottieAnimationView lottieFlow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutPartyWithoutBroadcaster = layoutPartyWithoutBroadcaster;
    this.lottieFlow = lottieFlow;
  }

  public abstract void setFragment(@Nullable AuraCastEmptyFragment fragment);

  @Nullable
  public AuraCastEmptyFragment getFragment() {
    return mFragment;
  }

  public abstract void setActivity(@Nullable AuraCastActivity activity);

  @Nullable
  public AuraCastActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable AuraCastViewModel viewModel);

  @Nullable
  public AuraCastViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot follows LayoutInflater: when it is true, the inflated view is added to root.
   */
  @NonNull
  public static FragmentAuracastEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuracastEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuracastEmptyBinding>inflateInternal(inflater, R.layout.fragment_auracast_empty, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuracastEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuracastEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters that a parent would supply are not applied to
    // the root view.
    return ViewDataBinding.<FragmentAuracastEmptyBinding>inflateInternal(inflater, R.layout.fragment_auracast_empty, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_auracast_empty instead of inflating a new one.
   */
  public static FragmentAuracastEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuracastEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuracastEmptyBinding)bind(component, view, R.layout.fragment_auracast_empty);
  }
}
