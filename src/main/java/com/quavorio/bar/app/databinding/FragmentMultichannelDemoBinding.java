/*
 * Declares the typed view handles and bindable fragment variable for the
 * fragment_multichannel_demo layout, plus static factories to create or attach a binding. Every
 * inflate and bind overload funnels into ViewDataBinding.inflateInternal or bind with that layout
 * id. Overloads without a component pass DataBindingUtil.getDefaultComponent(). A concrete
 * subclass supplies setFragment and the rebind logic that reads mFragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.multichannel.MultichannelDemoFragment;

/**
 * Public final view fields are filled once by the constructor and never reassigned, so callers can
 * hold them for the binding's lifetime.
 */
public abstract class FragmentMultichannelDemoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBrandLogo;

  @NonNull
  public final ImageView ivLastFrame;

  @NonNull
  public final ConstraintLayout layoutBrand;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvPowerLabel;

  @Bindable
  protected MultichannelDemoFragment mFragment;

  /**
   * _localFieldCount is how many observable slots the base class reserves for LiveData or
   * observable registrations.
   */
  protected FragmentMultichannelDemoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBrandLogo, ImageView ivLastFrame,
      ConstraintLayout layoutBrand, SurfaceView surfaceView, TextView tvPowerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBrandLogo = ivBrandLogo;
    this.ivLastFrame = ivLastFrame;
    this.layoutBrand = layoutBrand;
    this.surfaceView = surfaceView;
    this.tvPowerLabel = tvPowerLabel;
  }

  /**
   * Implementations are expected to store the fragment and schedule a rebind so views pick up its
   * values.
   */
  public abstract void setFragment(@Nullable MultichannelDemoFragment fragment);

  @Nullable
  public MultichannelDemoFragment getFragment() {
    return mFragment;
  }

  /**
   * root supplies layout parameters for the inflated view, and attachToRoot decides whether the
   * view is also added to it.
   */
  @NonNull
  public static FragmentMultichannelDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Please use DataBindingUtil.setDefaultComponent to set the default DataBindingComponent.
   * @Deprecated Use DataBindingUtil.setDefaultComponent
   * {@link DataBindingUtil#setDefaultComponent(DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static FragmentMultichannelDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The generic type argument gives the result this binding's type without a cast at the call
    // site.
    return ViewDataBinding.<FragmentMultichannelDemoBinding>inflateInternal(inflater, R.layout.fragment_multichannel_demo, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: root is null and attachToRoot is false, so the caller must add the
   * view itself.
   */
  @NonNull
  public static FragmentMultichannelDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Please use DataBindingUtil.setDefaultComponent to set the default DataBindingComponent.
   * @Deprecated Use DataBindingUtil.setDefaultComponent
   * {@link DataBindingUtil#setDefaultComponent(DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static FragmentMultichannelDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMultichannelDemoBinding>inflateInternal(inflater, R.layout.fragment_multichannel_demo, null, false, component);
  }

  /**
   * The view passed in must be the root of a fragment_multichannel_demo layout.
   */
  @NonNull
  public static FragmentMultichannelDemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Please use DataBindingUtil.setDefaultComponent to set the default DataBindingComponent.
   * @Deprecated Use DataBindingUtil.setDefaultComponent
   * {@link DataBindingUtil#setDefaultComponent(DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static FragmentMultichannelDemoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id naming this layout, so bind returns an instance of this
    // binding type.
    return (FragmentMultichannelDemoBinding)bind(component, view, R.layout.fragment_multichannel_demo);
  }
}
