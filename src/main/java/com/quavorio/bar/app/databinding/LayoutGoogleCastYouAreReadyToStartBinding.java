/*
 * Base binding for the ready-to-start layout. It holds fixed references to its yes button, its
 * container and its learn-more and title texts, plus the bindable IGoogleCastDialog that the
 * subclass setter stores. The static inflate and bind methods create a binding for
 * layout_google_cast_you_are_ready_to_start or attach one to an inflated view. The shorter forms
 * pass DataBindingUtil's default component.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.quavorio.bar.app.R;
import com.quavorio.streaming.google.IGoogleCastDialog;
import com.galsaza.view.component.ComponentButton;

public abstract class LayoutGoogleCastYouAreReadyToStartBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ComponentButton btnYesImIn;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvTitle1;

  /**
   * Read by getIGoogleCast and written by the subclass's setIGoogleCast; null until a setter call
   * stores an object.
   */
  @Bindable
  protected IGoogleCastDialog mIGoogleCast;

  /**
   * _localFieldCount is the number of observed fields that the subclass tracks in its dirty flags.
   */
  protected LayoutGoogleCastYouAreReadyToStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComponentButton btnYesImIn, LinearLayout container, TextView tvLearnMore,
      TextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnYesImIn = btnYesImIn;
    this.container = container;
    this.tvLearnMore = tvLearnMore;
    this.tvTitle1 = tvTitle1;
  }

  public abstract void setIGoogleCast(@Nullable IGoogleCastDialog iGoogleCast);

  @Nullable
  public IGoogleCastDialog getIGoogleCast() {
    return mIGoogleCast;
  }

  @NonNull
  public static LayoutGoogleCastYouAreReadyToStartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutGoogleCastYouAreReadyToStartBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGoogleCastYouAreReadyToStartBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; the result is cast to this
    // binding type.
    return (LayoutGoogleCastYouAreReadyToStartBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_google_cast_you_are_ready_to_start, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutGoogleCastYouAreReadyToStartBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return (LayoutGoogleCastYouAreReadyToStartBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.layout_google_cast_you_are_ready_to_start, null, false, component);
  }

  public static LayoutGoogleCastYouAreReadyToStartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGoogleCastYouAreReadyToStartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout, using ViewDataBinding's bind with the layout
    // id.
    return (LayoutGoogleCastYouAreReadyToStartBinding)bind(component, view, R.layout.layout_google_cast_you_are_ready_to_start);
  }
}
