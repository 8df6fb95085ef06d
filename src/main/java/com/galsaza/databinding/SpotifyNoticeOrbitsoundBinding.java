/*
 * Gives typed access to the views of a RelativeLayout-rooted notice layout with one ImageView and
 * four numbered step texts. Both inflate overloads produce the tree and hand its root to bind.
 * bind can also be called alone on a tree inflated elsewhere. bind fetches eleven children by id
 * in a fixed order and passes the header view to ItemNavigationBarBinding.bind. It then casts the
 * root and calls the private constructor. The first child found absent aborts with a
 * NullPointerException carrying its resource name, so every returned instance has all fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class SpotifyNoticeOrbitsoundBinding implements ViewBinding {
  /**
   * The view given to bind. There is no separate content field, so children are reached through
   * the fields below or this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSpotifySetting;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final CheckBox radiobuttonSpotifyHelpShow;

  @NonNull
  public final TextView spotifyWebVisit;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txtSpotifyStep1;

  @NonNull
  public final TextView txtSpotifyStep2;

  @NonNull
  public final TextView txtSpotifyStep3;

  @NonNull
  public final TextView txtSpotifyStep4;

  /**
   * Holds the result of ItemNavigationBarBinding.bind applied to the view with id vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so bind is the only source of instances. Argument order must match the field order
   * used by bind's return statement.
   */
  private SpotifyNoticeOrbitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSpotifySetting, @NonNull ImageView img1,
      @NonNull CheckBox radiobuttonSpotifyHelpShow, @NonNull TextView spotifyWebVisit,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txtSpotifyStep1,
      @NonNull TextView txtSpotifyStep2, @NonNull TextView txtSpotifyStep3,
      @NonNull TextView txtSpotifyStep4, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnSpotifySetting = btnSpotifySetting;
    this.img1 = img1;
    this.radiobuttonSpotifyHelpShow = radiobuttonSpotifyHelpShow;
    this.spotifyWebVisit = spotifyWebVisit;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtSpotifyStep1 = txtSpotifyStep1;
    this.txtSpotifyStep2 = txtSpotifyStep2;
    this.txtSpotifyStep3 = txtSpotifyStep3;
    this.txtSpotifyStep4 = txtSpotifyStep4;
    this.vheader = vheader;
  }

  /**
   * Returns the RelativeLayout received by bind, narrower than the View type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root is inflated without parent-based layout params and is not attached.
   */
  @NonNull
  public static SpotifyNoticeOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyNoticeOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. attachToRoot stays false so the returned view
    // is the layout root that bind needs, not the parent.
    View root = inflater.inflate(R.layout.spotify_notice_orbitsound, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyNoticeOrbitsoundBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Every step stores its id first, so a break reports the earliest failure. If img1 and txt1
    // are both absent, R.id.img1 is the id named.
    missingId: {
      id = R.id.btn_spotify_setting;
      Button btnSpotifySetting = rootView.findViewById(id);
      if (btnSpotifySetting == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.radiobutton_spotify_help_show;
      CheckBox radiobuttonSpotifyHelpShow = rootView.findViewById(id);
      if (radiobuttonSpotifyHelpShow == null) {
        break missingId;
      }

      id = R.id.spotify_web_visit;
      TextView spotifyWebVisit = rootView.findViewById(id);
      if (spotifyWebVisit == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = rootView.findViewById(id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = rootView.findViewById(id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step1;
      TextView txtSpotifyStep1 = rootView.findViewById(id);
      if (txtSpotifyStep1 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step2;
      TextView txtSpotifyStep2 = rootView.findViewById(id);
      if (txtSpotifyStep2 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step3;
      TextView txtSpotifyStep3 = rootView.findViewById(id);
      if (txtSpotifyStep3 == null) {
        break missingId;
      }

      id = R.id.txt_spotify_step4;
      TextView txtSpotifyStep4 = rootView.findViewById(id);
      if (txtSpotifyStep4 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Called only after the null check above, so the header binding is built from a present
      // view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Root cast happens only after all children were found. A non-RelativeLayout root throws
      // ClassCastException here.
      return new SpotifyNoticeOrbitsoundBinding((RelativeLayout) rootView, btnSpotifySetting, img1,
          radiobuttonSpotifyHelpShow, spotifyWebVisit, txt1, txt2, txtSpotifyStep1, txtSpotifyStep2,
          txtSpotifyStep3, txtSpotifyStep4, binding_vheader);
    }
    // getResourceName turns the int id left by the failing step into package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
