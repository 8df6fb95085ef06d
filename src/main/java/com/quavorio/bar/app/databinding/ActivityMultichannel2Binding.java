/*
 * Declares the view fields and the bindable activity variable for the activity_multichannel2
 * layout. setActivity is abstract, so a subclass decides how a new activity reaches the views. All
 * the static inflate and bind overloads end in the ViewDataBinding inflateInternal or bind helpers
 * for this layout. The shorter forms fill in DataBindingUtil's default component. mActivity is the
 * state shared with the subclass: the subclass writes it and getActivity reads it back.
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
import com.quavorio.multichannel.MultichannelActivity;

public abstract class ActivityMultichannel2Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final FrameLayout topFragContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setActivity. It is null until an activity is set, and getActivity
   * returns it unchanged.
   */
  @Bindable
  protected MultichannelActivity mActivity;

  protected ActivityMultichannel2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ImageView ivBack, ConstraintLayout layoutHeader,
      FrameLayout topFragContainer, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.ivBack = ivBack;
    this.layoutHeader = layoutHeader;
    this.topFragContainer = topFragContainer;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass must store the value in mActivity and schedule a rebind, so that views bound to
   * the activity refresh.
   */
  public abstract void setActivity(@Nullable MultichannelActivity activity);

  @Nullable
  public MultichannelActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityMultichannel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultichannel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type; the layout resource is fixed to
    // activity_multichannel2 whatever the caller passes.
    return ViewDataBinding.<ActivityMultichannel2Binding>inflateInternal(inflater, R.layout.activity_multichannel2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMultichannel2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, by way of the two-argument form below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMultichannel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMultichannel2Binding>inflateInternal(inflater, R.layout.activity_multichannel2, null, false, component);
  }

  /**
   * Binds an already inflated view using DataBindingUtil's default component.
   */
  public static ActivityMultichannel2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMultichannel2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_multichannel2, the layout ID passed to
    // the helper.
    return (ActivityMultichannel2Binding)bind(component, view, R.layout.activity_multichannel2);
  }
}
