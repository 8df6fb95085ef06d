/*
 * Holds typed references to the three views of the full-screen loading layout plus one bindable
 * boolean. It offers static ways to get an instance, either by inflating
 * R.layout.layout_fullscreen_loading or by binding a view that is already inflated. The concrete
 * subclass implements setLoading and decides how the flag reaches the views. Callers go through
 * inflate or bind rather than the protected constructor.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;

public abstract class LayoutFullscreenLoadingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LottieAnimationView vimg;

  @NonNull
  public final TextView vtitle;

  /**
   * Set by the concrete setLoading, which also schedules a rebind; getLoading only returns it and
   * triggers nothing.
   */
  @Bindable
  protected boolean mLoading;

  protected LayoutFullscreenLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootLayout, LottieAnimationView vimg, TextView vtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.vimg = vimg;
    this.vtitle = vtitle;
  }

  public abstract void setLoading(boolean loading);

  public boolean getLoading() {
    return mLoading;
  }

  @NonNull
  public static LayoutFullscreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each overload without a component argument substitutes DataBindingUtil's default component
    // and delegates to the matching component-taking variant.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFullscreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding the library builds for that layout ID.
    return ViewDataBinding.<LayoutFullscreenLoadingBinding>inflateInternal(inflater, R.layout.layout_fullscreen_loading, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFullscreenLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFullscreenLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<LayoutFullscreenLoadingBinding>inflateInternal(inflater, R.layout.layout_fullscreen_loading, null, false, component);
  }

  public static LayoutFullscreenLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFullscreenLoadingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_fullscreen_loading; the layout ID tells
    // the data binding library which binding class to build.
    return (LayoutFullscreenLoadingBinding)bind(component, view, R.layout.layout_fullscreen_loading);
  }
}
