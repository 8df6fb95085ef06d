/*
 * Declares the typed handle for the AuraCast layout: fourteen views captured once at construction
 * and two bindable variables, the activity and the view model. The concrete subclass implements
 * the setters, which store the variables and drive rebinding; the getters return the last value
 * set, or null before any set. Every inflate and bind overload ends in the data binding library,
 * using the default component when none is given.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.auracast.AuraCastActivity;
import com.quavorio.auracast.AuraCastViewModel;
import com.quavorio.bar.app.R;

public abstract class ActivityAuraCastBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomFragContainer;

  @NonNull
  public final TextView btnTurnOnBt;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivTurnOnBt;

  @NonNull
  public final ConstraintLayout layoutMoreDevice;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final ConstraintLayout layoutTurnOnBt;

  @NonNull
  public final FrameLayout topFragContainer;

  @NonNull
  public final TextView tvMoreDeviceCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTurnOnBt;

  /**
   * Set through the abstract setActivity; getActivity returns it as is, null until first set.
   */
  @Bindable
  protected AuraCastActivity mActivity;

  @Bindable
  protected AuraCastViewModel mViewModel;

  /**
   * The view arguments come in alphabetical order of field name, and subclasses must pass them in
   * exactly this order: several share a type, so a swap would still compile and bind the wrong
   * view.
   */
  protected ActivityAuraCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomFragContainer, TextView btnTurnOnBt, ConstraintLayout header, ImageView icBack,
      ImageView icInfo, ImageView ivDevice, ImageView ivTurnOnBt, ConstraintLayout layoutMoreDevice,
      ConstraintLayout layoutTop, ConstraintLayout layoutTurnOnBt, FrameLayout topFragContainer,
      TextView tvMoreDeviceCount, TextView tvTitle, TextView tvTurnOnBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomFragContainer = bottomFragContainer;
    this.btnTurnOnBt = btnTurnOnBt;
    this.header = header;
    this.icBack = icBack;
    this.icInfo = icInfo;
    this.ivDevice = ivDevice;
    this.ivTurnOnBt = ivTurnOnBt;
    this.layoutMoreDevice = layoutMoreDevice;
    this.layoutTop = layoutTop;
    this.layoutTurnOnBt = layoutTurnOnBt;
    this.topFragContainer = topFragContainer;
    this.tvMoreDeviceCount = tvMoreDeviceCount;
    this.tvTitle = tvTitle;
    this.tvTurnOnBt = tvTurnOnBt;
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
  public static ActivityAuraCastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuraCastBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    // A null root and false attach leave the inflated tree without a parent or parent layout
    // params; the caller attaches it.
    return ViewDataBinding.<ActivityAuraCastBinding>inflateInternal(inflater, R.layout.activity_aura_cast, null, false, component);
  }

  @NonNull
  public static ActivityAuraCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuraCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // With a non-null root, its layout params apply to the inflated tree; attachToRoot true also
    // adds the tree to root.
    return ViewDataBinding.<ActivityAuraCastBinding>inflateInternal(inflater, R.layout.activity_aura_cast, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuraCastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuraCastBinding bind(@NonNull View view, Object component) {
    // The library maps this layout id to a binding for the given view; the cast relies on that
    // binding being of this type, so view must be the root of this layout.
    return (ActivityAuraCastBinding)bind(component, view, R.layout.activity_aura_cast);
  }
}
