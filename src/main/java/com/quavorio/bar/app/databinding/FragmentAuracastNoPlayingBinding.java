/*
 * Declares the fourteen views of the fragment_auracast_no_playing layout, among them five receiver
 * views, two guidelines and a Lottie animation, and the three bindable variables for the
 * no-playing fragment, the activity and the view model. The constructor only stores the views it
 * is given, and subclasses supply the setters that fill the variables. Every inflate and bind
 * overload targets the same layout resource, and the shorter ones use the default binding
 * component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.auracast.AuraCastActivity;
import com.quavorio.auracast.AuraCastViewModel;
import com.quavorio.auracast.fragment.AuraCastNoPlayingFragment;
import com.quavorio.bar.app.R;
import com.quavorio.hkone.AuracastOnView;

public abstract class FragmentAuracastNoPlayingBinding extends ViewDataBinding {
  /**
   * The five receiver views are separate fields, so code that needs all of them must address each
   * by name.
   */
  @NonNull
  public final AuracastOnView deviceReceiver1;

  @NonNull
  public final AuracastOnView deviceReceiver2;

  @NonNull
  public final AuracastOnView deviceReceiver3;

  @NonNull
  public final AuracastOnView deviceReceiver4;

  @NonNull
  public final AuracastOnView deviceReceiver5;

  @NonNull
  public final Guideline guidelineH;

  @NonNull
  public final Guideline guidelineV;

  @NonNull
  public final ImageView imgBackground;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout layoutMoreDevicesNoPlaying;

  @NonNull
  public final ConstraintLayout layoutPartyWithoutBroadcaster;

  @NonNull
  public final ConstraintLayout layoutPlayMusicBanner;

  @NonNull
  public final LottieAnimationView lottieFlow;

  @NonNull
  public final ImageView tvDismiss;

  /**
   * These bindable fields are written only through the subclass setters and stay null until set;
   * the getters return them as they are.
   */
  @Bindable
  protected AuraCastNoPlayingFragment mFragment;

  @Bindable
  protected AuraCastActivity mActivity;

  @Bindable
  protected AuraCastViewModel mViewModel;

  protected FragmentAuracastNoPlayingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AuracastOnView deviceReceiver1, AuracastOnView deviceReceiver2,
      AuracastOnView deviceReceiver3, AuracastOnView deviceReceiver4,
      AuracastOnView deviceReceiver5, Guideline guidelineH, Guideline guidelineV,
      ImageView imgBackground, ImageView ivMore, ConstraintLayout layoutMoreDevicesNoPlaying,
      ConstraintLayout layoutPartyWithoutBroadcaster, ConstraintLayout layoutPlayMusicBanner,
      LottieAnimationView lottieFlow, ImageView tvDismiss) {
    // _localFieldCount goes straight to ViewDataBinding, which sizes its LiveData observation
    // slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceReceiver1 = deviceReceiver1;
    this.deviceReceiver2 = deviceReceiver2;
    this.deviceReceiver3 = deviceReceiver3;
    this.deviceReceiver4 = deviceReceiver4;
    this.deviceReceiver5 = deviceReceiver5;
    this.guidelineH = guidelineH;
    this.guidelineV = guidelineV;
    this.imgBackground = imgBackground;
    this.ivMore = ivMore;
    this.layoutMoreDevicesNoPlaying = layoutMoreDevicesNoPlaying;
    this.layoutPartyWithoutBroadcaster = layoutPartyWithoutBroadcaster;
    this.layoutPlayMusicBanner = layoutPlayMusicBanner;
    this.lottieFlow = lottieFlow;
    this.tvDismiss = tvDismiss;
  }

  public abstract void setFragment(@Nullable AuraCastNoPlayingFragment fragment);

  @Nullable
  public AuraCastNoPlayingFragment getFragment() {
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

  @NonNull
  public static FragmentAuracastNoPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when it is true, the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuracastNoPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuracastNoPlayingBinding>inflateInternal(inflater, R.layout.fragment_auracast_no_playing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuracastNoPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuracastNoPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout parameters that a parent would supply are not applied to
    // the root view.
    return ViewDataBinding.<FragmentAuracastNoPlayingBinding>inflateInternal(inflater, R.layout.fragment_auracast_no_playing, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_auracast_no_playing instead of inflating a new
   * one.
   */
  public static FragmentAuracastNoPlayingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuracastNoPlayingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAuracastNoPlayingBinding)bind(component, view, R.layout.fragment_auracast_no_playing);
  }
}
