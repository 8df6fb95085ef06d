/*
 * Declares the binding for the activity_one_player layout. It exposes the fragmentContainer
 * FrameLayout and a bindable FullPlayerActivity variable, plus static inflate and bind helpers
 * that go through ViewDataBinding with the default binding component unless one is passed.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.music.player.FullPlayerActivity;

public abstract class ActivityOnePlayerBinding extends ViewDataBinding {
  /**
   * Set by the concrete setActivity, and read back by getActivity and by the rebind pass.
   */
  @Bindable
  protected FullPlayerActivity mActivity;

  public final FrameLayout fragmentContainer;

  /**
   * _localFieldCount is the number of observable slots the concrete binding watches.
   */
  protected ActivityOnePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setActivity(@Nullable FullPlayerActivity activity);

  @Nullable
  public FullPlayerActivity getActivity() {
    return mActivity;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root or only uses root for its
   * layout parameters.
   */
  @NonNull
  public static ActivityOnePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_one_player and returns the binding created for
    // it.
    return ViewDataBinding.<ActivityOnePlayerBinding>inflateInternal(inflater, R.layout.activity_one_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOnePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOnePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root view is not attached anywhere.
    return ViewDataBinding.<ActivityOnePlayerBinding>inflateInternal(inflater, R.layout.activity_one_player, null, false, component);
  }

  public static ActivityOnePlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOnePlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated from activity_one_player; the cast assumes that
    // layout.
    return (ActivityOnePlayerBinding)bind(component, view, R.layout.activity_one_player);
  }
}
