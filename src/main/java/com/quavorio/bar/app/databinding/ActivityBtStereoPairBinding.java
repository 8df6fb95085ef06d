/*
 * Declares the typed handle for the stereo pairing screen: the header, back icon, title and two
 * frame containers as final fields, plus the bindable activity variable.
 * ActivityBtStereoPairBindingImpl supplies setActivity and the binding work. Each static inflate
 * or bind factory resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_bt_stereo_pair and returns the concrete binding.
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

import com.quavorio.bar.app.R;
import com.quavorio.btstereopair.BTStereoPairActivity;

public abstract class ActivityBtStereoPairBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * Filled on each rebind with the activity's top fragment; fragmentContainer has no binding
   * expression.
   */
  @NonNull
  public final FrameLayout topFragContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by the subclass on each rebind and each click; null until setActivity runs.
   */
  @Bindable
  protected BTStereoPairActivity mActivity;

  /**
   * The subclass passes 1 as _localFieldCount for the single topFragment LiveData it observes.
   */
  protected ActivityBtStereoPairBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, ImageView ivBack,
      ConstraintLayout layoutHeader, FrameLayout topFragContainer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.layoutHeader = layoutHeader;
    this.topFragContainer = topFragContainer;
    this.tvTitle = tvTitle;
  }

  public abstract void setActivity(@Nullable BTStereoPairActivity activity);

  @Nullable
  public BTStereoPairActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityBtStereoPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBtStereoPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityBtStereoPairBinding>inflateInternal(inflater, R.layout.activity_bt_stereo_pair, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBtStereoPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBtStereoPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root stays detached and gets no container layout
    // parameters.
    return ViewDataBinding.<ActivityBtStereoPairBinding>inflateInternal(inflater, R.layout.activity_bt_stereo_pair, null, false, component);
  }

  public static ActivityBtStereoPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBtStereoPairBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_bt_stereo_pair.
    return (ActivityBtStereoPairBinding)bind(component, view, R.layout.activity_bt_stereo_pair);
  }
}
