/*
 * Describes the typed binding for the streaming screen's layout: final view references, one
 * bindable activity variable, and static factories. The inflate overloads go through
 * ViewDataBinding.inflateInternal, and the bind overloads go through ViewDataBinding.bind; both
 * pass the layout resource. The overloads without a component fill in DataBindingUtil's default
 * component. The class is abstract. setActivity is left to
 * ActivityStreamingAmazonAlexaBindingImpl, which stores the value in mActivity and requests a
 * rebind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.streaming.amazon.AmazonAlexaActivity;

public abstract class ActivityStreamingAmazonAlexaBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final LottieAnimationView icLoading;

  @NonNull
  public final ImageView icMultiRoomMusicForward;

  @NonNull
  public final ImageView icMusicStreamingWithAlexaCast;

  @NonNull
  public final ImageView icSetupAPreferredSpeakerForward;

  @NonNull
  public final LinearLayout layoutGoToGoogleApp;

  @NonNull
  public final LinearLayout layoutItems;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvContentMultiRoomMusic;

  @NonNull
  public final TextView tvContentMusicStreamingWithAlexaCast;

  @NonNull
  public final TextView tvContentSetupAPreferredSpeaker;

  @NonNull
  public final TextView tvGoToGoogleAppDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleAlexaBuildIn;

  @NonNull
  public final TextView tvTitleMultiRoomMusic;

  @NonNull
  public final TextView tvTitleMusicStreamingWithAlexaCast;

  @NonNull
  public final TextView tvTitleSetupAPreferredSpeaker;

  @NonNull
  public final TextView tvWorksWithGoogleContent;

  @NonNull
  public final FrameLayout webviewContainer;

  @Bindable
  protected AmazonAlexaActivity mActivity;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the binding tracks; the
   * subclass passes 2. The remaining arguments are assigned in declaration order, so callers must
   * pass views in exactly this order.
   */
  protected ActivityStreamingAmazonAlexaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnLogout, ImageView icBack, LottieAnimationView icLoading,
      ImageView icMultiRoomMusicForward, ImageView icMusicStreamingWithAlexaCast,
      ImageView icSetupAPreferredSpeakerForward, LinearLayout layoutGoToGoogleApp,
      LinearLayout layoutItems, ConstraintLayout layoutTitle, ScrollView scrollView,
      TextView tvContentMultiRoomMusic, TextView tvContentMusicStreamingWithAlexaCast,
      TextView tvContentSetupAPreferredSpeaker, TextView tvGoToGoogleAppDesc, TextView tvTitle,
      TextView tvTitleAlexaBuildIn, TextView tvTitleMultiRoomMusic,
      TextView tvTitleMusicStreamingWithAlexaCast, TextView tvTitleSetupAPreferredSpeaker,
      TextView tvWorksWithGoogleContent, FrameLayout webviewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.icBack = icBack;
    this.icLoading = icLoading;
    this.icMultiRoomMusicForward = icMultiRoomMusicForward;
    this.icMusicStreamingWithAlexaCast = icMusicStreamingWithAlexaCast;
    this.icSetupAPreferredSpeakerForward = icSetupAPreferredSpeakerForward;
    this.layoutGoToGoogleApp = layoutGoToGoogleApp;
    this.layoutItems = layoutItems;
    this.layoutTitle = layoutTitle;
    this.scrollView = scrollView;
    this.tvContentMultiRoomMusic = tvContentMultiRoomMusic;
    this.tvContentMusicStreamingWithAlexaCast = tvContentMusicStreamingWithAlexaCast;
    this.tvContentSetupAPreferredSpeaker = tvContentSetupAPreferredSpeaker;
    this.tvGoToGoogleAppDesc = tvGoToGoogleAppDesc;
    this.tvTitle = tvTitle;
    this.tvTitleAlexaBuildIn = tvTitleAlexaBuildIn;
    this.tvTitleMultiRoomMusic = tvTitleMultiRoomMusic;
    this.tvTitleMusicStreamingWithAlexaCast = tvTitleMusicStreamingWithAlexaCast;
    this.tvTitleSetupAPreferredSpeaker = tvTitleSetupAPreferredSpeaker;
    this.tvWorksWithGoogleContent = tvWorksWithGoogleContent;
    this.webviewContainer = webviewContainer;
  }

  /**
   * Implementations store the value in mActivity and request a rebind so the bound views reflect
   * it.
   */
  public abstract void setActivity(@Nullable AmazonAlexaActivity activity);

  /**
   * Returns whatever setActivity last stored, or null before the first call.
   */
  @Nullable
  public AmazonAlexaActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, the inflated root is added
   * to root.
   */
  @NonNull
  public static ActivityStreamingAmazonAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the layout resource and returns the binding created for it, cast to
   * this type. component is forwarded to binding adapters that take one.
   */
  @NonNull
  @Deprecated
  public static ActivityStreamingAmazonAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStreamingAmazonAlexaBinding>inflateInternal(inflater, R.layout.activity_streaming_amazon_alexa, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the XML root's layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityStreamingAmazonAlexaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreamingAmazonAlexaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityStreamingAmazonAlexaBinding>inflateInternal(inflater, R.layout.activity_streaming_amazon_alexa, null, false, component);
  }

  /**
   * Binds a view tree that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static ActivityStreamingAmazonAlexaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStreamingAmazonAlexaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout ID selects which binding is created for view, and the result is cast to this
    // type.
    return (ActivityStreamingAmazonAlexaBinding)bind(component, view, R.layout.activity_streaming_amazon_alexa);
  }
}
