/*
 * Binds the spotify_notice_bigmo tree, exposing three buttons, two images, five text views and a
 * header RelativeLayout under a RelativeLayout root. inflate passes the new tree to bind, which
 * looks up all eleven children by id in declaration order and builds the object only when every
 * one is found. The first absent id ends bind with a NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class SpotifyNoticeBigmoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSpotifySetting;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView spotifyWebVisit;

  @NonNull
  public final TextView tvNotice1;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvNotice3;

  @NonNull
  public final Button veasyLinkNext;

  @NonNull
  public final Button veasyLinkPrev;

  /**
   * Unlike the other layouts' vheader, this one is held as a plain RelativeLayout, not wrapped in
   * a separate binding; vtxtTitle is looked up from the root like every other field.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vtxtTitle;

  /**
   * Private, so instances exist only after bind has found all eleven views.
   */
  private SpotifyNoticeBigmoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSpotifySetting, @NonNull ImageView ivLine, @NonNull ImageView ivLogo,
      @NonNull TextView spotifyWebVisit, @NonNull TextView tvNotice1, @NonNull TextView tvNotice2,
      @NonNull TextView tvNotice3, @NonNull Button veasyLinkNext, @NonNull Button veasyLinkPrev,
      @NonNull RelativeLayout vheader, @NonNull TextView vtxtTitle) {
    this.rootView = rootView;
    this.btnSpotifySetting = btnSpotifySetting;
    this.ivLine = ivLine;
    this.ivLogo = ivLogo;
    this.spotifyWebVisit = spotifyWebVisit;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvNotice3 = tvNotice3;
    this.veasyLinkNext = veasyLinkNext;
    this.veasyLinkPrev = veasyLinkPrev;
    this.vheader = vheader;
    this.vtxtTitle = vtxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyNoticeBigmoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left unattached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyNoticeBigmoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root while still using the parent's
    // layout params; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.spotify_notice_bigmo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyNoticeBigmoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest,
      // btn_spotify_setting first.
      id = R.id.btn_spotify_setting;
      Button btnSpotifySetting = rootView.findViewById(id);
      if (btnSpotifySetting == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.spotify_web_visit;
      TextView spotifyWebVisit = rootView.findViewById(id);
      if (spotifyWebVisit == null) {
        break missingId;
      }

      id = R.id.tv_notice_1;
      TextView tvNotice1 = rootView.findViewById(id);
      if (tvNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_notice_2;
      TextView tvNotice2 = rootView.findViewById(id);
      if (tvNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_notice_3;
      TextView tvNotice3 = rootView.findViewById(id);
      if (tvNotice3 == null) {
        break missingId;
      }

      id = R.id.veasy_link_next;
      Button veasyLinkNext = rootView.findViewById(id);
      if (veasyLinkNext == null) {
        break missingId;
      }

      id = R.id.veasy_link_prev;
      Button veasyLinkPrev = rootView.findViewById(id);
      if (veasyLinkPrev == null) {
        break missingId;
      }

      // Typed lookup: a view with id vheader that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view error.
      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vtxt_title;
      TextView vtxtTitle = rootView.findViewById(id);
      if (vtxtTitle == null) {
        break missingId;
      }

      // The root itself is cast only here, after every lookup has succeeded.
      return new SpotifyNoticeBigmoBinding((RelativeLayout) rootView, btnSpotifySetting, ivLine,
          ivLogo, spotifyWebVisit, tvNotice1, tvNotice2, tvNotice3, veasyLinkNext, veasyLinkPrev,
          vheader, vtxtTitle);
    }
    // id holds the lookup that just failed; for tv_notice_2 the message ends with a name of the
    // form package:id/tv_notice_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
