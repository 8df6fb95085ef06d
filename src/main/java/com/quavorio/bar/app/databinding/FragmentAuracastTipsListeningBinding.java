/*
 * Declares the binding for the AuraCast listening-tips layout: the two views it exposes, three
 * bindable variables, and static factories that either inflate the layout or attach to a view that
 * is already inflated. The variable setters are abstract, so
 * FragmentAuracastTipsListeningBindingImpl decides which of them schedule a rebind.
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
import com.quavorio.auracast.fragment.AuraCastTipsListeningFragment;
import com.quavorio.bar.app.R;

public abstract class FragmentAuracastTipsListeningBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView icWave;

  @NonNull
  public final TextView tvTips;

  /**
   * The getters return whatever the last setter stored, which is null before any setter call.
   */
  @Bindable
  protected AuraCastTipsListeningFragment mFragment;

  @Bindable
  protected AuraCastActivity mActivity;

  @Bindable
  protected AuraCastViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the implementation tracks; the views come
   * from its bindings array.
   */
  protected FragmentAuracastTipsListeningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView icWave, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icWave = icWave;
    this.tvTips = tvTips;
  }

  public abstract void setFragment(@Nullable AuraCastTipsListeningFragment fragment);

  @Nullable
  public AuraCastTipsListeningFragment getFragment() {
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
   * Inflates with no parent and without attaching, so the layout params a container would supply
   * are not applied to the root.
   */
  @NonNull
  public static FragmentAuracastTipsListeningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuracastTipsListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuracastTipsListeningBinding>inflateInternal(inflater, R.layout.fragment_auracast_tips_listening, null, false, component);
  }

  @NonNull
  public static FragmentAuracastTipsListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuracastTipsListeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuracastTipsListeningBinding>inflateInternal(inflater, R.layout.fragment_auracast_tips_listening, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from fragment_auracast_tips_listening instead of inflating a new
   * one.
   */
  @NonNull
  public static FragmentAuracastTipsListeningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuracastTipsListeningBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAuracastTipsListeningBinding)bind(component, view, R.layout.fragment_auracast_tips_listening);
  }
}
