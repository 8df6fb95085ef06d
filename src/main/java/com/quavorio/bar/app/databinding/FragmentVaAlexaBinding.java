/*
 * Declares the data-binding class for the fragment_va_alexa layout: final fields hold its views,
 * and two bindable variables hold a VAAlexaFragment and a VAViewModel for the layout's binding
 * expressions. The class is abstract, so its setters are implemented by a subclass, while the
 * getters here read the protected fields directly. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with this layout's id, passing either an explicit
 * binding component or DataBindingUtil's default one.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.quavorio.va.refactor.VAAlexaFragment;
import com.quavorio.va.refactor.VAViewModel;

public abstract class FragmentVaAlexaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivMultiRoomMore;

  @NonNull
  public final RelativeLayout layoutChromecastBuiltIn;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutGoToAlexaApp;

  @NonNull
  public final RelativeLayout layoutLanguage;

  @NonNull
  public final RelativeLayout layoutMultiRoomMusic;

  @NonNull
  public final LinearLayout layoutSendOptin;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final LottieAnimationView progressbar;

  @NonNull
  public final NestedScrollView svScrollbox;

  @NonNull
  public final Switch switchEndOfRequest;

  @NonNull
  public final Switch switchStartOfRequest;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMoreFeatures;

  @NonNull
  public final TextView tvTitleLabel;

  /**
   * getFragment returns this field as it is, so it reads null until something assigns it.
   */
  @Bindable
  protected VAAlexaFragment mFragment;

  @Bindable
  protected VAViewModel mViewModel;

  /**
   * The first three arguments go unchanged to ViewDataBinding's constructor; the remaining ones
   * are only stored in the matching fields.
   */
  protected FragmentVaAlexaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icMore, ImageView ivLogo, ImageView ivMultiRoomMore,
      RelativeLayout layoutChromecastBuiltIn, LinearLayout layoutContent,
      LinearLayout layoutGoToAlexaApp, RelativeLayout layoutLanguage,
      RelativeLayout layoutMultiRoomMusic, LinearLayout layoutSendOptin,
      ConstraintLayout layoutTitleBar, LottieAnimationView progressbar,
      NestedScrollView svScrollbox, Switch switchEndOfRequest, Switch switchStartOfRequest,
      TextView tvLanguage, TextView tvLogout, TextView tvMoreFeatures, TextView tvTitleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icMore = icMore;
    this.ivLogo = ivLogo;
    this.ivMultiRoomMore = ivMultiRoomMore;
    this.layoutChromecastBuiltIn = layoutChromecastBuiltIn;
    this.layoutContent = layoutContent;
    this.layoutGoToAlexaApp = layoutGoToAlexaApp;
    this.layoutLanguage = layoutLanguage;
    this.layoutMultiRoomMusic = layoutMultiRoomMusic;
    this.layoutSendOptin = layoutSendOptin;
    this.layoutTitleBar = layoutTitleBar;
    this.progressbar = progressbar;
    this.svScrollbox = svScrollbox;
    this.switchEndOfRequest = switchEndOfRequest;
    this.switchStartOfRequest = switchStartOfRequest;
    this.tvLanguage = tvLanguage;
    this.tvLogout = tvLogout;
    this.tvMoreFeatures = tvMoreFeatures;
    this.tvTitleLabel = tvTitleLabel;
  }

  /**
   * Abstract, so what setting the fragment does, including any rebinding, comes from the concrete
   * subclass; null is an accepted value.
   */
  public abstract void setFragment(@Nullable VAAlexaFragment fragment);

  @Nullable
  public VAAlexaFragment getFragment() {
    return mFragment;
  }

  public abstract void setViewModel(@Nullable VAViewModel viewModel);

  @Nullable
  public VAViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Unlike a manual addView, attachToRoot is passed straight through to the inflation, with the
   * default binding component.
   */
  @NonNull
  public static FragmentVaAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVaAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component; both inflate paths that reach
    // inflateInternal use the fragment_va_alexa layout id.
    return ViewDataBinding.<FragmentVaAlexaBinding>inflateInternal(inflater, R.layout.fragment_va_alexa, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVaAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVaAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the result has no parent until the
    // caller adds it.
    return ViewDataBinding.<FragmentVaAlexaBinding>inflateInternal(inflater, R.layout.fragment_va_alexa, null, false, component);
  }

  @NonNull
  public static FragmentVaAlexaBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component, the same one the non-deprecated inflate overloads
    // pass.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVaAlexaBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's protected static bind with this layout id and casts the
    // general binding it returns to this class.
    return (FragmentVaAlexaBinding)bind(component, view, R.layout.fragment_va_alexa);
  }
}
