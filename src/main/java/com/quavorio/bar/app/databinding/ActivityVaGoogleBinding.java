/*
 * Holds typed references to the views of the activity_va_google layout as final fields, which are
 * the title bar, scrolling content, loading animation, menu rows and logout text, plus one
 * bindable VAGoogleActivity variable. inflate builds the view tree from the layout resource, and
 * bind wraps an existing tree. Both return a concrete subclass that implements setActivity and
 * updates these views from the activity. The overloads that take no component argument pass
 * DataBindingUtil's default component and otherwise behave the same.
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
import com.quavorio.va.VAGoogleActivity;

public abstract class ActivityVaGoogleBinding extends ViewDataBinding {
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
  public final RelativeLayout layoutMyAssistantActivity;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  /**
   * The loading indicator is a LottieAnimationView rather than a platform ProgressBar, so code
   * that shows, hides or styles it works on an animation view.
   */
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

  /**
   * The bound variable that the subclass reads when it refreshes views. It is null until
   * setActivity is called, and getActivity returns it as stored.
   */
  @Bindable
  protected VAGoogleActivity mActivity;

  /**
   * The local field count tells the base class how many LiveData slots the subclass may observe.
   * The fifteen view references are stored in the order given and cannot be replaced later.
   */
  protected ActivityVaGoogleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icMore, ImageView ivAssistantMore, ImageView ivMultiRoomMore,
      RelativeLayout layoutChromecastBuiltIn, LinearLayout layoutContent,
      LinearLayout layoutGoToGoogleApp, RelativeLayout layoutMultiRoomMusic,
      RelativeLayout layoutMyAssistantActivity, ConstraintLayout layoutTitleBar,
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
    this.layoutMyAssistantActivity = layoutMyAssistantActivity;
    this.layoutTitleBar = layoutTitleBar;
    this.progressbar = progressbar;
    this.svScrollbox = svScrollbox;
    this.tvGoToGoogleAppDesc = tvGoToGoogleAppDesc;
    this.tvLogout = tvLogout;
    this.tvMoreFeatures = tvMoreFeatures;
    this.tvTitleLabel = tvTitleLabel;
  }

  @NonNull
  public static ActivityVaGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVaGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller chooses the binding component here, and root receives the new tree only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityVaGoogleBinding>inflateInternal(inflater, R.layout.activity_va_google, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVaGoogleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVaGoogleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because the parent is null and attach is false, the returned root belongs to no parent until
    // the caller adds it.
    return ViewDataBinding.<ActivityVaGoogleBinding>inflateInternal(inflater, R.layout.activity_va_google, null, false, component);
  }

  public static ActivityVaGoogleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVaGoogleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_va_google, since the layout id decides which
    // binding class is produced.
    return (ActivityVaGoogleBinding)bind(component, view, R.layout.activity_va_google);
  }

  @Nullable
  public VAGoogleActivity getActivity() {
    return mActivity;
  }

  /**
   * An implementation must store the activity and schedule a rebind, otherwise the views never
   * read its LiveData.
   */
  public abstract void setActivity(@Nullable VAGoogleActivity activity);
}
