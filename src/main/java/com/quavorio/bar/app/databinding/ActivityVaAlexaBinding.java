/*
 * Declares the data-binding type for the activity_va_alexa layout: eighteen view references,
 * filled in by the concrete subclass's constructor, and a bindable activity variable whose
 * LiveData and click handlers that subclass uses. Each static inflate and bind entry point funnels
 * into ViewDataBinding with the activity_va_alexa layout id. They pass the default binding
 * component unless a caller supplies one, and the library then creates the concrete binding
 * registered for that layout. After getting an instance, a caller sets the activity so that values
 * and clicks have a target.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.va.VAAlexaActivity;
import com.quavorio.widget.CollapsingToolBar;

public abstract class ActivityVaAlexaBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolBar collapsingToolbar;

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
  public final LottieAnimationView progressbar;

  @NonNull
  public final CoordinatorLayout rlContainer;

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

  /**
   * Holds the activity last passed to setActivity. The subclass reads it both when rebinding and
   * when a click arrives, so null here means LiveData-driven views get null or false values and
   * clicks do nothing.
   */
  @Bindable
  protected VAAlexaActivity mActivity;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the subclass
   * passes 5, one for each LiveData it watches.
   */
  protected ActivityVaAlexaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CollapsingToolBar collapsingToolbar, ImageView icMore, ImageView ivLogo,
      ImageView ivMultiRoomMore, RelativeLayout layoutChromecastBuiltIn,
      LinearLayout layoutContent, LinearLayout layoutGoToAlexaApp, RelativeLayout layoutLanguage,
      RelativeLayout layoutMultiRoomMusic, LinearLayout layoutSendOptin,
      LottieAnimationView progressbar, CoordinatorLayout rlContainer, NestedScrollView svScrollbox,
      Switch switchEndOfRequest, Switch switchStartOfRequest, TextView tvLanguage, TextView tvLogout,
      TextView tvMoreFeatures) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.icMore = icMore;
    this.ivLogo = ivLogo;
    this.ivMultiRoomMore = ivMultiRoomMore;
    this.layoutChromecastBuiltIn = layoutChromecastBuiltIn;
    this.layoutContent = layoutContent;
    this.layoutGoToAlexaApp = layoutGoToAlexaApp;
    this.layoutLanguage = layoutLanguage;
    this.layoutMultiRoomMusic = layoutMultiRoomMusic;
    this.layoutSendOptin = layoutSendOptin;
    this.progressbar = progressbar;
    this.rlContainer = rlContainer;
    this.svScrollbox = svScrollbox;
    this.switchEndOfRequest = switchEndOfRequest;
    this.switchStartOfRequest = switchStartOfRequest;
    this.tvLanguage = tvLanguage;
    this.tvLogout = tvLogout;
    this.tvMoreFeatures = tvMoreFeatures;
  }

  /**
   * The subclass implements this by storing the activity, marking the binding dirty and requesting
   * a rebind.
   */
  public abstract void setActivity(@Nullable VAAlexaActivity activity);

  @Nullable
  public VAAlexaActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityVaAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component; the deprecated overload below lets a caller
    // pass a specific one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVaAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step; with attachToRoot true, the
    // view is also added to root.
    return ViewDataBinding.<ActivityVaAlexaBinding>inflateInternal(inflater, R.layout.activity_va_alexa, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVaAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVaAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVaAlexaBinding>inflateInternal(inflater, R.layout.activity_va_alexa, null, false, component);
  }

  /**
   * Passing the layout id lets the library pick the binding class registered for
   * activity_va_alexa, which the cast then narrows to this type.
   */
  public static ActivityVaAlexaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVaAlexaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVaAlexaBinding)bind(component, view, R.layout.activity_va_alexa);
  }
}
