/*
 * Gives typed access to the views of a RelativeLayout-rooted notice layout whose content area is a
 * separate LinearLayout. Both inflate overloads build the tree and pass its root to bind. bind can
 * also be called alone on a tree inflated elsewhere. bind looks up twelve child views by id in a
 * fixed order and wraps the header through ItemNavigationBarBinding.bind. It then casts the root
 * and calls the private constructor. Any absent child stops bind with a NullPointerException
 * naming the first missing id, so a returned instance always has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class SpotifyNoticeFabriqBinding implements ViewBinding {
  /**
   * Root of the tree. Unlike vcontent here, it is never found by id: it is the view passed to
   * bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSpotifySetting;

  @NonNull
  public final CheckBox radiobuttonSpotifyHelpShow;

  @NonNull
  public final TextView spotifyWebVisit;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txtSpotifyStep0;

  @NonNull
  public final TextView txtSpotifyStep1;

  @NonNull
  public final TextView txtSpotifyStep2;

  @NonNull
  public final TextView txtSpotifyStep3;

  @NonNull
  public final TextView txtSpotifyStep4;

  /**
   * Found by id as a LinearLayout inside the root, so it is a different view from getRoot() and
   * can itself be reported missing.
   */
  @NonNull
  public final LinearLayout vcontent;

  /**
   * Holds the result of ItemNavigationBarBinding.bind on the view with id vheader, not that view
   * itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so only bind builds instances, after each argument has passed its null check.
   */
  private SpotifyNoticeFabriqBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSpotifySetting, @NonNull CheckBox radiobuttonSpotifyHelpShow,
      @NonNull TextView spotifyWebVisit, @NonNull TextView txt1, @NonNull TextView txt2,
      @NonNull TextView txtSpotifyStep0, @NonNull TextView txtSpotifyStep1,
      @NonNull TextView txtSpotifyStep2, @NonNull TextView txtSpotifyStep3,
      @NonNull TextView txtSpotifyStep4, @NonNull LinearLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnSpotifySetting = btnSpotifySetting;
    this.radiobuttonSpotifyHelpShow = radiobuttonSpotifyHelpShow;
    this.spotifyWebVisit = spotifyWebVisit;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txtSpotifyStep0 = txtSpotifyStep0;
    this.txtSpotifyStep1 = txtSpotifyStep1;
    this.txtSpotifyStep2 = txtSpotifyStep2;
    this.txtSpotifyStep3 = txtSpotifyStep3;
    this.txtSpotifyStep4 = txtSpotifyStep4;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  /**
   * Returns the RelativeLayout given to bind, narrower than the View type declared by ViewBinding.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout params from the file are not applied; the
   * caller must attach and size it.
   */
  @NonNull
  public static SpotifyNoticeFabriqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyNoticeFabriqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params made for that parent type.
    // attachToRoot stays false so inflate returns the layout's own root, which bind requires, and
    // adding happens just below.
    View root = inflater.inflate(R.layout.spotify_notice_fabriq, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyNoticeFabriqBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Each step stores its id before the lookup, so a break leaves the failing id behind. If txt2
    // and vcontent were both absent, txt2 is reported because it is checked first.
    missingId: {
      id = R.id.btn_spotify_setting;
      Button btnSpotifySetting = rootView.findViewById(id);
      if (btnSpotifySetting == null) {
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

      id = R.id.txt_spotify_step0;
      TextView txtSpotifyStep0 = rootView.findViewById(id);
      if (txtSpotifyStep0 == null) {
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

      // Looked up like the other children. A view with this id that is not a LinearLayout fails
      // with ClassCastException at the assignment rather than the missing-view error.
      id = R.id.vcontent;
      LinearLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only when the header view was found, so ItemNavigationBarBinding.bind is never
      // given null.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root cast comes after all lookups, so a root that is not a RelativeLayout fails here,
      // even when all children are present.
      return new SpotifyNoticeFabriqBinding((RelativeLayout) rootView, btnSpotifySetting,
          radiobuttonSpotifyHelpShow, spotifyWebVisit, txt1, txt2, txtSpotifyStep0, txtSpotifyStep1,
          txtSpotifyStep2, txtSpotifyStep3, txtSpotifyStep4, vcontent, binding_vheader);
    }
    // Only reached by a break. getResourceName turns the leftover int id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time means no caller ever holds an instance with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
