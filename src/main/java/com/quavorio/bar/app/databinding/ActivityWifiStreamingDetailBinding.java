/*
 * Declares the data-binding type for the WiFi streaming detail layout. It holds final references
 * to the layout's views and one bindable variable holding the detail activity. Every static
 * inflate overload and the one-argument bind resolve their component through
 * DataBindingUtil.getDefaultComponent and reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_wifi_streaming_detail, so they all yield a binding
 * for that one layout. The activity variable is read through getActivity and written only through
 * the abstract setActivity, which a concrete subclass supplies.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quavorio.bar.app.R;
import com.quavorio.streaming.WiFiStreamingDetailActivity;
import com.quavorio.widget.ComponentSmallButton;

/**
 * Abstract, so instances come only from the static factories, which cast what ViewDataBinding
 * returns to this type. The view fields are final and are assigned once in the constructor.
 */
public abstract class ActivityWifiStreamingDetailBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView btnAlexaCastEnable;

  @NonNull
  public final ComponentSmallButton btnEnable;

  @NonNull
  public final ImageView icAirplayConnect;

  @NonNull
  public final ImageView icAirplayConnectForward;

  @NonNull
  public final ImageView icAlexaCast;

  @NonNull
  public final ImageView icAlexaCastForward;

  @NonNull
  public final ImageView icBack;

  @NonNull
  public final ImageView icDlnaConnect;

  @NonNull
  public final ImageView icGoogleCast;

  @NonNull
  public final ImageView icGoogleCastRound;

  @NonNull
  public final ImageView icLearnMoreForward;

  @NonNull
  public final ImageView icQobuzConnect;

  @NonNull
  public final ImageView icQobuzConnectForward;

  @NonNull
  public final ImageView icQplayConnect;

  @NonNull
  public final ImageView icRoonConnect;

  @NonNull
  public final ImageView icRoonConnectForward;

  @NonNull
  public final ImageView icSpotifyConnect;

  @NonNull
  public final ImageView icSpotifyConnectForward;

  @NonNull
  public final ImageView icTidalConnect;

  @NonNull
  public final ImageView icTidalConnectForward;

  @NonNull
  public final ImageView ivWifiStreamingDetail;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final TextView tvAirplayConnectContent;

  @NonNull
  public final TextView tvAirplayConnectTitle;

  @NonNull
  public final TextView tvAlexaCast;

  @NonNull
  public final TextView tvAlexaCastContent;

  @NonNull
  public final TextView tvDlnaConnectContent;

  @NonNull
  public final TextView tvDlnaConnectTitle;

  @NonNull
  public final TextView tvGettingReadyFor;

  @NonNull
  public final TextView tvQobuzConnectContent;

  @NonNull
  public final TextView tvQobuzConnectTitle;

  @NonNull
  public final TextView tvQplayConnectContent;

  @NonNull
  public final TextView tvQplayConnectTitle;

  @NonNull
  public final TextView tvRoonConnectContent;

  @NonNull
  public final TextView tvRoonConnectTitle;

  @NonNull
  public final TextView tvSpotifyConnectContent;

  @NonNull
  public final TextView tvSpotifyConnectTitle;

  @NonNull
  public final TextView tvStreamingWithGoogleCast;

  @NonNull
  public final TextView tvTidalConnectContent;

  @NonNull
  public final TextView tvTidalConnectTitle;

  @NonNull
  public final TextView tvWifiStreaming;

  @NonNull
  public final TextView yvLearnMore;

  /**
   * The variable the layout binds against. It is null until setActivity stores a value, and
   * getActivity returns whatever was stored last.
   */
  @Bindable
  protected WiFiStreamingDetailActivity mActivity;

  /**
   * Protected so that only subclasses call it. The first three arguments go to ViewDataBinding,
   * and the rest are view references stored in the order they are listed, so a subclass must pass
   * them in exactly this order.
   */
  protected ActivityWifiStreamingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView btnAlexaCastEnable, ComponentSmallButton btnEnable,
      ImageView icAirplayConnect, ImageView icAirplayConnectForward, ImageView icAlexaCast,
      ImageView icAlexaCastForward, ImageView icBack, ImageView icDlnaConnect,
      ImageView icGoogleCast, ImageView icGoogleCastRound, ImageView icLearnMoreForward,
      ImageView icQobuzConnect, ImageView icQobuzConnectForward, ImageView icQplayConnect,
      ImageView icRoonConnect, ImageView icRoonConnectForward, ImageView icSpotifyConnect,
      ImageView icSpotifyConnectForward, ImageView icTidalConnect, ImageView icTidalConnectForward,
      ImageView ivWifiStreamingDetail, ConstraintLayout layoutTitle,
      TextView tvAirplayConnectContent, TextView tvAirplayConnectTitle, TextView tvAlexaCast,
      TextView tvAlexaCastContent, TextView tvDlnaConnectContent, TextView tvDlnaConnectTitle,
      TextView tvGettingReadyFor, TextView tvQobuzConnectContent, TextView tvQobuzConnectTitle,
      TextView tvQplayConnectContent, TextView tvQplayConnectTitle, TextView tvRoonConnectContent,
      TextView tvRoonConnectTitle, TextView tvSpotifyConnectContent, TextView tvSpotifyConnectTitle,
      TextView tvStreamingWithGoogleCast, TextView tvTidalConnectContent,
      TextView tvTidalConnectTitle, TextView tvWifiStreaming, TextView yvLearnMore) {
    // Java requires the superclass call first. ViewDataBinding receives the binding component, the
    // root view and the count of observed local fields before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.btnAlexaCastEnable = btnAlexaCastEnable;
    this.btnEnable = btnEnable;
    this.icAirplayConnect = icAirplayConnect;
    this.icAirplayConnectForward = icAirplayConnectForward;
    this.icAlexaCast = icAlexaCast;
    this.icAlexaCastForward = icAlexaCastForward;
    this.icBack = icBack;
    this.icDlnaConnect = icDlnaConnect;
    this.icGoogleCast = icGoogleCast;
    this.icGoogleCastRound = icGoogleCastRound;
    this.icLearnMoreForward = icLearnMoreForward;
    this.icQobuzConnect = icQobuzConnect;
    this.icQobuzConnectForward = icQobuzConnectForward;
    this.icQplayConnect = icQplayConnect;
    this.icRoonConnect = icRoonConnect;
    this.icRoonConnectForward = icRoonConnectForward;
    this.icSpotifyConnect = icSpotifyConnect;
    this.icSpotifyConnectForward = icSpotifyConnectForward;
    this.icTidalConnect = icTidalConnect;
    this.icTidalConnectForward = icTidalConnectForward;
    this.ivWifiStreamingDetail = ivWifiStreamingDetail;
    this.layoutTitle = layoutTitle;
    this.tvAirplayConnectContent = tvAirplayConnectContent;
    this.tvAirplayConnectTitle = tvAirplayConnectTitle;
    this.tvAlexaCast = tvAlexaCast;
    this.tvAlexaCastContent = tvAlexaCastContent;
    this.tvDlnaConnectContent = tvDlnaConnectContent;
    this.tvDlnaConnectTitle = tvDlnaConnectTitle;
    this.tvGettingReadyFor = tvGettingReadyFor;
    this.tvQobuzConnectContent = tvQobuzConnectContent;
    this.tvQobuzConnectTitle = tvQobuzConnectTitle;
    this.tvQplayConnectContent = tvQplayConnectContent;
    this.tvQplayConnectTitle = tvQplayConnectTitle;
    this.tvRoonConnectContent = tvRoonConnectContent;
    this.tvRoonConnectTitle = tvRoonConnectTitle;
    this.tvSpotifyConnectContent = tvSpotifyConnectContent;
    this.tvSpotifyConnectTitle = tvSpotifyConnectTitle;
    this.tvStreamingWithGoogleCast = tvStreamingWithGoogleCast;
    this.tvTidalConnectContent = tvTidalConnectContent;
    this.tvTidalConnectTitle = tvTidalConnectTitle;
    this.tvWifiStreaming = tvWifiStreaming;
    this.yvLearnMore = yvLearnMore;
  }

  /**
   * Accepts null and is the only way declared here to change mActivity. How the new value reaches
   * the views is left to the implementing subclass.
   */
  public abstract void setActivity(@Nullable WiFiStreamingDetailActivity activity);

  @Nullable
  public WiFiStreamingDetailActivity getActivity() {
    // Reads the field directly with no side effects, and returns null if setActivity has not yet
    // been given a non-null activity.
    return mActivity;
  }

  @NonNull
  public static ActivityWifiStreamingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide component from DataBindingUtil.getDefaultComponent, which is null
    // unless one has been registered with DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiStreamingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, honours attachToRoot, and binds the result.
    // The explicit type argument makes the generic return match this class, and the overload is
    // deprecated in favour of the one without a component.
    return ViewDataBinding.<ActivityWifiStreamingDetailBinding>inflateInternal(inflater, R.layout.activity_wifi_streaming_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWifiStreamingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component and goes through the two-argument overload, which passes a null
    // root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiStreamingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the inflated view detached, without LayoutParams
    // from a parent, so the caller decides where it goes.
    return ViewDataBinding.<ActivityWifiStreamingDetailBinding>inflateInternal(inflater, R.layout.activity_wifi_streaming_detail, null, false, component);
  }

  @NonNull
  public static ActivityWifiStreamingDetailBinding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWifiStreamingDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind checks the view against the given layout id and returns a binding for
    // it. The cast narrows that result to this type.
    return (ActivityWifiStreamingDetailBinding) bind(component, view, R.layout.activity_wifi_streaming_detail);
  }
}
