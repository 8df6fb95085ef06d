/*
 * Declares the data-binding class for the multichannel anchor-point layout: four typed views plus
 * a bindable fragment variable that binding expressions read. The static inflate and bind methods
 * resolve the layout through ViewDataBinding with a data-binding component, the default one unless
 * a component is given. The concrete type they return implements setFragment, which stores the
 * fragment and schedules a rebind.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.multichannel.MultichannelAnchorpointFragment;

public abstract class FragmentMultichannelAnchorpointBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageIllus;

  @NonNull
  public final LinearLayout itemRootLayout;

  @NonNull
  public final TextView title;

  /**
   * Last value passed to setFragment; protected so the concrete subclass can assign it and read it
   * during binding.
   */
  @Bindable
  protected MultichannelAnchorpointFragment mFragment;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the concrete binding in
   * this package passes 3.
   */
  protected FragmentMultichannelAnchorpointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, ImageView imageIllus, LinearLayout itemRootLayout,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageIllus = imageIllus;
    this.itemRootLayout = itemRootLayout;
    this.title = title;
  }

  @NonNull
  public static FragmentMultichannelAnchorpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultichannelAnchorpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentMultichannelAnchorpointBinding>inflateInternal(inflater, R.layout.fragment_multichannel_anchorpoint, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultichannelAnchorpointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultichannelAnchorpointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMultichannelAnchorpointBinding>inflateInternal(inflater, R.layout.fragment_multichannel_anchorpoint, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout using the default component.
   */
  public static FragmentMultichannelAnchorpointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultichannelAnchorpointBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding class registered for this layout id and binds the view with it.
    return (FragmentMultichannelAnchorpointBinding)bind(component, view, R.layout.fragment_multichannel_anchorpoint);
  }

  @Nullable
  public MultichannelAnchorpointFragment getFragment() {
    return mFragment;
  }

  /**
   * Implementations store the fragment so getFragment returns it, and schedule the binding
   * expressions to re-run.
   */
  public abstract void setFragment(@Nullable MultichannelAnchorpointFragment fragment);
}
