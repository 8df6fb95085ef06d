/*
 * Declares the typed view fields for the sleep ambient-sound screen on top of the data binding
 * runtime, plus the static entry points for creating it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this screen's layout id, and both bind overloads go through
 * ViewDataBinding.bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies the views to the protected
 * constructor.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;

public abstract class ActivityHorizonSleepAmbientSoundBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView ambientRecycleView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RecyclerView radioRecycleView;

  @NonNull
  public final TextView tvAmbient;

  @NonNull
  public final TextView tvRadio;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is how many observable fields the runtime tracks for this binding; the
   * subclass passes 0 because the layout has no observed expressions.
   */
  protected ActivityHorizonSleepAmbientSoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView ambientRecycleView, ImageView ivBack, ImageView ivSetting,
      ConstraintLayout layoutContainer, ConstraintLayout layoutHeader,
      RecyclerView radioRecycleView, TextView tvAmbient, TextView tvRadio, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ambientRecycleView = ambientRecycleView;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.layoutContainer = layoutContainer;
    this.layoutHeader = layoutHeader;
    this.radioRecycleView = radioRecycleView;
    this.tvAmbient = tvAmbient;
    this.tvRadio = tvRadio;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityHorizonSleepAmbientSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params and, when attachToRoot is true, is also the parent the
    // inflated view is added to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ActivityHorizonSleepAmbientSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHorizonSleepAmbientSoundBinding>inflateInternal(inflater, R.layout.activity_horizon_sleep_ambient_sound, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHorizonSleepAmbientSoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in the
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ActivityHorizonSleepAmbientSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHorizonSleepAmbientSoundBinding>inflateInternal(inflater, R.layout.activity_horizon_sleep_ambient_sound, null, false, component);
  }

  public static ActivityHorizonSleepAmbientSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityHorizonSleepAmbientSoundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime chooses the binding class for this layout id; the cast assumes that class is
    // this type and throws ClassCastException otherwise.
    return (ActivityHorizonSleepAmbientSoundBinding)bind(component, view, R.layout.activity_horizon_sleep_ambient_sound);
  }
}
