/*
 * Holds the views of the Google assistant screen and the fragment variable bound to them. The
 * inflate overloads inflate R.layout.fragment_va_google, and the bind overloads wrap a view that
 * already exists. Both use the default binding component unless one is passed in. The constructor
 * assigns every view field once. A concrete subclass supplies setFragment.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.va.refactor.VAGoogleFragment;

/**
 * Being abstract, instances come back from inflate or bind, which return the concrete binding for
 * this layout.
 */
public abstract class FragmentVaGoogleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivAssistantMore;

  @NonNull
  public final ImageView ivMultiRoomMore;

  @NonNull
  public final RelativeLayout layoutChromecastBuiltIn;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutGoToGoogleApp;

  @NonNull
  public final RelativeLayout layoutMultiRoomMusic;

  @NonNull
  public final RelativeLayout layoutMyAssistantFragment;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final LottieAnimationView progressbar;

  @NonNull
  public final NestedScrollView svScrollbox;

  @NonNull
  public final TextView tvGoToGoogleAppDesc;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMoreFeatures;

  @NonNull
  public final TextView tvTitleLabel;

  @Bindable
  protected VAGoogleFragment mFragment;

  /**
   * _localFieldCount is how many observable sources the subclass tracks. The views arrive in the
   * order the subclass passes them, and each is stored once.
   */
  protected FragmentVaGoogleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icMore, ImageView ivAssistantMore, ImageView ivMultiRoomMore,
      RelativeLayout layoutChromecastBuiltIn, LinearLayout layoutContent,
      LinearLayout layoutGoToGoogleApp, RelativeLayout layoutMultiRoomMusic,
      RelativeLayout layoutMyAssistantFragment, ConstraintLayout layoutTitleBar,
      LottieAnimationView progressbar, NestedScrollView svScrollbox, TextView tvGoToGoogleAppDesc,
      TextView tvLogout, TextView tvMoreFeatures, TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icMore = icMore;
    this.ivAssistantMore = ivAssistantMore;
    this.ivMultiRoomMore = ivMultiRoomMore;
    this.layoutChromecastBuiltIn = layoutChromecastBuiltIn;
    this.layoutContent = layoutContent;
    this.layoutGoToGoogleApp = layoutGoToGoogleApp;
    this.layoutMultiRoomMusic = layoutMultiRoomMusic;
    this.layoutMyAssistantFragment = layoutMyAssistantFragment;
    this.layoutTitleBar = layoutTitleBar;
    this.progressbar = progressbar;
    this.svScrollbox = svScrollbox;
    this.tvGoToGoogleAppDesc = tvGoToGoogleAppDesc;
    this.tvLogout = tvLogout;
    this.tvMoreFeatures = tvMoreFeatures;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * Abstract: the concrete binding decides how a new fragment, or null, is applied to the views.
   */
  public abstract void setFragment(@Nullable VAGoogleFragment Fragment);

  @Nullable
  public VAGoogleFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentVaGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Uses whatever component DataBindingUtil holds as default, which may be none.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVaGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the inflated root is added to root. Otherwise root only supplies
    // layout parameters, and it may be null.
    return ViewDataBinding.<FragmentVaGoogleBinding>inflateInternal(inflater, R.layout.fragment_va_google, root, attachToParent, component);
  }

  @NonNull
  public static FragmentVaGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVaGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout parameters are not resolved against any
    // parent.
    return ViewDataBinding.<FragmentVaGoogleBinding>inflateInternal(inflater, R.layout.fragment_va_google, null, false, component);
  }

  public static FragmentVaGoogleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVaGoogleBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view inflated from fragment_va_google, cast to this type.
    return (FragmentVaGoogleBinding)bind(component, view, R.layout.fragment_va_google);
  }
}
