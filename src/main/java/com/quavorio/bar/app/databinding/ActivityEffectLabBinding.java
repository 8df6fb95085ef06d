/*
 * Data-binding base for activity_effect_lab: it holds typed references to the layout's five
 * DJEffectBar2 bars, its title areas, two RecyclerViews and containers, plus four bindable
 * variables: the activity, two adapters and the view model. Each variable has a plain getter here
 * and an abstract setter, which leaves storing the value and scheduling a rebind to the concrete
 * subclass. Instances come from the inflate and bind factories, which route through
 * ViewDataBinding with R.layout.activity_effect_lab. Each getter returns null until its protected
 * field has been assigned.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.quavorio.effectlab.DjVoiceAdapter;
import com.quavorio.effectlab.EffectLabActivity;
import com.quavorio.effectlab.EffectLabViewModel;
import com.quavorio.effectlab.SoundToneAdapter;
import com.quavorio.widget.DJEffectBar2;

public abstract class ActivityEffectLabBinding extends ViewDataBinding {
  /**
   * Five bars of the app's DJEffectBar2 type, each taken from its own id in the layout.
   */
  @NonNull
  public final DJEffectBar2 effectBarEcho;

  @NonNull
  public final DJEffectBar2 effectBarFilter;

  @NonNull
  public final DJEffectBar2 effectBarGater;

  @NonNull
  public final DJEffectBar2 effectBarRepeater;

  @NonNull
  public final DJEffectBar2 effectBarWipeout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutFilterEffect;

  @NonNull
  public final LinearLayout layoutRecycleView;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ConstraintLayout layoutTitleText;

  /**
   * Two separate lists; the adapter variables below have matching names, but their attachment is
   * not done in this class.
   */
  @NonNull
  public final RecyclerView recycleViewDjVoice;

  @NonNull
  public final RecyclerView recycleViewSoundTone;

  @NonNull
  public final ConstraintLayout rlContainer;

  @NonNull
  public final TextView vtitleEffectPart;

  @NonNull
  public final TextView vtitleLabPart;

  @Bindable
  protected EffectLabActivity mActivity;

  @Bindable
  protected DjVoiceAdapter mDjVoiceAdapter;

  @Bindable
  protected SoundToneAdapter mSoundToneAdapter;

  @Bindable
  protected EffectLabViewModel mViewModel;

  /**
   * Called only by subclasses, which pass the views they found for the layout together with the
   * count of observable local fields.
   */
  protected ActivityEffectLabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DJEffectBar2 effectBarEcho, DJEffectBar2 effectBarFilter, DJEffectBar2 effectBarGater,
      DJEffectBar2 effectBarRepeater, DJEffectBar2 effectBarWipeout, ImageView ivBack,
      LinearLayout layoutFilterEffect, LinearLayout layoutRecycleView,
      ConstraintLayout layoutTitle, ConstraintLayout layoutTitleText,
      RecyclerView recycleViewDjVoice, RecyclerView recycleViewSoundTone,
      ConstraintLayout rlContainer, TextView vtitleEffectPart, TextView vtitleLabPart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.effectBarEcho = effectBarEcho;
    this.effectBarFilter = effectBarFilter;
    this.effectBarGater = effectBarGater;
    this.effectBarRepeater = effectBarRepeater;
    this.effectBarWipeout = effectBarWipeout;
    this.ivBack = ivBack;
    this.layoutFilterEffect = layoutFilterEffect;
    this.layoutRecycleView = layoutRecycleView;
    this.layoutTitle = layoutTitle;
    this.layoutTitleText = layoutTitleText;
    this.recycleViewDjVoice = recycleViewDjVoice;
    this.recycleViewSoundTone = recycleViewSoundTone;
    this.rlContainer = rlContainer;
    this.vtitleEffectPart = vtitleEffectPart;
    this.vtitleLabPart = vtitleLabPart;
  }

  /**
   * Returns the field directly with no lookup; it is null until something assigns mActivity.
   */
  @Nullable
  public EffectLabActivity getActivity() {
    return mActivity;
  }

  /**
   * Abstract, so the concrete subclass decides how the value is stored and when the views are
   * rebound.
   */
  public abstract void setActivity(@Nullable EffectLabActivity activity);

  @Nullable
  public DjVoiceAdapter getDjVoiceAdapter() {
    return mDjVoiceAdapter;
  }

  /**
   * Same pattern as setActivity: the getter above only reflects the value once a subclass has
   * stored it in mDjVoiceAdapter.
   */
  public abstract void setDjVoiceAdapter(@Nullable DjVoiceAdapter djVoiceAdapter);

  @Nullable
  public SoundToneAdapter getSoundToneAdapter() {
    return mSoundToneAdapter;
  }

  /**
   * Like the other setters, it has no body here; getSoundToneAdapter reads mSoundToneAdapter,
   * which this class never writes.
   */
  public abstract void setSoundToneAdapter(@Nullable SoundToneAdapter soundToneAdapter);

  @Nullable
  public EffectLabViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The view model is the fourth bindable variable; getViewModel returns mViewModel as the
   * subclass left it.
   */
  public abstract void setViewModel(@Nullable EffectLabViewModel viewModel);

  @NonNull
  public static ActivityEffectLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true the inflated hierarchy is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEffectLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with the given component and casts the binding that ViewDataBinding
    // returns.
    return ViewDataBinding.<ActivityEffectLabBinding>inflateInternal(inflater, R.layout.activity_effect_lab, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEffectLabBinding inflate(@NonNull LayoutInflater inflater) {
    // Defers to the component overload, which inflates with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEffectLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means no parent layout params are applied.
    return ViewDataBinding.<ActivityEffectLabBinding>inflateInternal(inflater, R.layout.activity_effect_lab, null, false, component);
  }

  public static ActivityEffectLabBinding bind(@NonNull View view) {
    // The view must come from activity_effect_lab, since the lookup below is keyed by that layout
    // id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEffectLabBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so the cast restores this type for access to the
    // fields and variable accessors.
    return (ActivityEffectLabBinding)bind(component, view, R.layout.activity_effect_lab);
  }
}
