/*
 * Base binding for the fragment_auracast_tips_sharing layout. It holds the wave animation view and
 * the tips text view, plus bindable activity, view model and fragment references that subclasses
 * fill in through the abstract setters. Every static inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or the base bind call with this layout id, and uses the default
 * binding component when none is passed. The getters return whatever was last stored.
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
import com.quavorio.auracast.AuraCastActivity;
import com.quavorio.auracast.AuraCastViewModel;
import com.quavorio.auracast.fragment.AuraCastTipsSharingFragment;
import com.quavorio.bar.app.R;

public abstract class FragmentAuracastTipsSharingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView icWave;

  @NonNull
  public final TextView tvTips;

  @Bindable
  protected AuraCastActivity mActivity;

  @Bindable
  protected AuraCastViewModel mViewModel;

  @Bindable
  protected AuraCastTipsSharingFragment mFragment;

  /**
   * The views arrive already resolved, and _localFieldCount tells the base class how many
   * observable slots the subclass will register.
   */
  protected FragmentAuracastTipsSharingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView icWave, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icWave = icWave;
    this.tvTips = tvTips;
  }

  /**
   * This class only declares the setter, so whether setting the variable schedules a rebind is up
   * to the implementation.
   */
  public abstract void setActivity(@Nullable AuraCastActivity activity);

  public abstract void setViewModel(@Nullable AuraCastViewModel viewModel);

  public abstract void setFragment(@Nullable AuraCastTipsSharingFragment fragment);

  @Nullable
  public AuraCastActivity getActivity() {
    // This is null until a subclass setter stores an activity.
    return mActivity;
  }

  @Nullable
  public AuraCastViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public AuraCastTipsSharingFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentAuracastTipsSharingBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAuracastTipsSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuracastTipsSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path ends here with the fixed layout id, and when root is given with
    // attachToRoot false the view is returned without being added to root.
    return ViewDataBinding.<FragmentAuracastTipsSharingBinding>inflateInternal(inflater, R.layout.fragment_auracast_tips_sharing, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAuracastTipsSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuracastTipsSharingBinding>inflateInternal(inflater, R.layout.fragment_auracast_tips_sharing, null, false, component);
  }

  public static FragmentAuracastTipsSharingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuracastTipsSharingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_auracast_tips_sharing.
    return (FragmentAuracastTipsSharingBinding)bind(component, view, R.layout.fragment_auracast_tips_sharing);
  }
}
