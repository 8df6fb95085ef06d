/*
 * Holds typed references to the views of the Alexa voice assistant screen so callers can reach
 * them without repeated lookups. A caller either inflates the layout through inflate, which then
 * calls bind, or passes an already inflated root straight to bind. bind looks up each view in a
 * fixed order and builds an instance only when all of them are present. The first absent view
 * stops the lookup and raises an exception that names it. The root must be a CoordinatorLayout,
 * and getRoot returns it for use as the screen's content view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.CollapsingToolBar;
import com.quavorio.widget.DotLoadingImageView;

/**
 * Instances never change after creation: every field is final and is set once by the private
 * constructor, which only bind calls.
 */
public final class FragmentAlexaVoiceAssistantBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind stores the same object in rlContainer.
   */
  @NonNull
  private final CoordinatorLayout rootView;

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
  public final DotLoadingImageView progressbar;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it and getRoot refer to one
   * object.
   */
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
   * Private, so an instance can only come from bind, after every looked-up view has been found
   * non-null.
   */
  private FragmentAlexaVoiceAssistantBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolBar collapsingToolbar, @NonNull ImageView icMore,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMultiRoomMore,
      @NonNull RelativeLayout layoutChromecastBuiltIn, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutGoToAlexaApp, @NonNull RelativeLayout layoutLanguage,
      @NonNull RelativeLayout layoutMultiRoomMusic, @NonNull LinearLayout layoutSendOptin,
      @NonNull DotLoadingImageView progressbar, @NonNull CoordinatorLayout rlContainer,
      @NonNull NestedScrollView svScrollbox, @NonNull Switch switchEndOfRequest,
      @NonNull Switch switchStartOfRequest, @NonNull TextView tvLanguage, @NonNull TextView tvLogout,
      @NonNull TextView tvMoreFeatures) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the new view gets no parent layout
   * params and is not attached, so the caller adds getRoot to a hierarchy itself.
   */
  @NonNull
  public static FragmentAlexaVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlexaVoiceAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for, because LayoutInflater would
    // otherwise return parent instead of the layout's own root, and bind needs that root; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_alexa_voice_assistant, parent, false);
    // Attaching is done by hand here; parent must be non-null when attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Does not inflate anything, so it also works on a root inflated elsewhere from this layout. It
   * throws NullPointerException when a view is missing and ClassCastException when the root is not
   * a CoordinatorLayout.
   */
  @NonNull
  public static FragmentAlexaVoiceAssistantBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the failing id. Order matters because only the first missing view is
    // reported: if both iv_logo and tv_logout are absent, the message names iv_logo.
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolBar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_multi_room_more;
      ImageView ivMultiRoomMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiRoomMore == null) {
        break missingId;
      }

      id = R.id.layout_chromecast_built_in;
      RelativeLayout layoutChromecastBuiltIn = ViewBindings.findChildViewById(rootView, id);
      if (layoutChromecastBuiltIn == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_go_to_alexa_app;
      LinearLayout layoutGoToAlexaApp = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoToAlexaApp == null) {
        break missingId;
      }

      id = R.id.layout_language;
      RelativeLayout layoutLanguage = ViewBindings.findChildViewById(rootView, id);
      if (layoutLanguage == null) {
        break missingId;
      }

      id = R.id.layout_multi_room_music;
      RelativeLayout layoutMultiRoomMusic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiRoomMusic == null) {
        break missingId;
      }

      id = R.id.layout_send_optin;
      LinearLayout layoutSendOptin = ViewBindings.findChildViewById(rootView, id);
      if (layoutSendOptin == null) {
        break missingId;
      }

      id = R.id.progressbar;
      DotLoadingImageView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      id = R.id.sv_scrollbox;
      NestedScrollView svScrollbox = ViewBindings.findChildViewById(rootView, id);
      if (svScrollbox == null) {
        break missingId;
      }

      id = R.id.switch_end_of_request;
      Switch switchEndOfRequest = ViewBindings.findChildViewById(rootView, id);
      if (switchEndOfRequest == null) {
        break missingId;
      }

      id = R.id.switch_start_of_request;
      Switch switchStartOfRequest = ViewBindings.findChildViewById(rootView, id);
      if (switchStartOfRequest == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_more_features;
      TextView tvMoreFeatures = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFeatures == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentAlexaVoiceAssistantBinding((CoordinatorLayout) rootView, collapsingToolbar,
          icMore, ivLogo, ivMultiRoomMore, layoutChromecastBuiltIn, layoutContent,
          layoutGoToAlexaApp, layoutLanguage, layoutMultiRoomMusic, layoutSendOptin, progressbar,
          rlContainer, svScrollbox, switchEndOfRequest, switchStartOfRequest, tvLanguage, tvLogout,
          tvMoreFeatures);
    }
    // Here id is the first id whose view was not found. It is turned into its resource name, such
    // as "com.quavorio.bar.app:id/tv_logout", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
