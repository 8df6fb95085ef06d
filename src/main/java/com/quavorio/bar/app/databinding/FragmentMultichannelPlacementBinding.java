/*
 * Exposes the placement layout's two text views and its ViewPager2 as final fields, and holds the
 * bindable fragment variable that drives them. Every static inflate or bind overload ends at
 * R.layout.fragment_multichannel_placement, using DataBindingUtil's default component unless one
 * is passed. setFragment is left abstract so the concrete binding can mark which of its bindings
 * are dirty.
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
import androidx.viewpager2.widget.ViewPager2;

import com.quavorio.bar.app.R;
import com.quavorio.multichannel.MultichannelPlacementFragment;

public abstract class FragmentMultichannelPlacementBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Read by the concrete binding on every rebind and again at click time. Assign it through
   * setFragment: writing the field directly sets no dirty flag, so no rebind is scheduled.
   */
  @Bindable
  protected MultichannelPlacementFragment mFragment;

  protected FragmentMultichannelPlacementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLeft, TextView tvRight, ViewPager2 viewPager) {
    // _localFieldCount sizes the base class's table of observed fields; the concrete binding
    // passes 4, one per LiveData it registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewPager = viewPager;
  }

  public abstract void setFragment(MultichannelPlacementFragment fragment);

  public MultichannelPlacementFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentMultichannelPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultichannelPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root the inflated views take layout params from it, and attachToRoot true
    // also adds them to it.
    return ViewDataBinding.<FragmentMultichannelPlacementBinding>inflateInternal(inflater, R.layout.fragment_multichannel_placement, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultichannelPlacementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultichannelPlacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false the result is detached, so the caller must add
    // getRoot() to a container.
    return ViewDataBinding.<FragmentMultichannelPlacementBinding>inflateInternal(inflater, R.layout.fragment_multichannel_placement, null, false, component);
  }

  public static FragmentMultichannelPlacementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultichannelPlacementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout, since the layout id decides
    // which binding class is created.
    return (FragmentMultichannelPlacementBinding)bind(component, view, R.layout.fragment_multichannel_placement);
  }
}
