/*
 * Gives typed access to the views of one RelativeLayout-rooted notice layout, so callers do not
 * repeat their own id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind can also be called alone on a tree inflated elsewhere. bind finds each required child
 * by id, hands the included header view to ItemNavigationBarBinding.bind, and calls the private
 * constructor. A missing child ends bind with a NullPointerException naming that id, so an
 * instance exists only when every field has been filled.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class SpotifyNoticeBinding implements ViewBinding {
  /**
   * Root of the tree. bind stores the same object in vcontent, so getRoot() and vcontent are one
   * view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnGroup;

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
   * Not looked up by id: bind assigns the root itself here, so this field cannot be reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout vcontent;

  /**
   * Holds the object returned by ItemNavigationBarBinding.bind for the view with id vheader, not
   * the raw view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so only bind creates instances, and it passes each argument only after its null
   * check. All fields are final and never reassigned.
   */
  private SpotifyNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnGroup, @NonNull Button btnSpotifySetting,
      @NonNull CheckBox radiobuttonSpotifyHelpShow, @NonNull TextView spotifyWebVisit,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txtSpotifyStep0,
      @NonNull TextView txtSpotifyStep1, @NonNull TextView txtSpotifyStep2,
      @NonNull TextView txtSpotifyStep3, @NonNull TextView txtSpotifyStep4,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnGroup = btnGroup;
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
   * Returns the RelativeLayout that bind received, typed more narrowly than the View declared by
   * the ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent; the
   * caller adds it to a hierarchy itself.
   */
  @NonNull
  public static SpotifyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are made for that parent
    // type. attachToRoot stays false so inflate returns the layout's own root, not the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.spotify_notice, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Lookups run in the listed order, and the first absent view ends the block. For example, if
    // both btn_group and txt1 are missing, id still holds R.id.btn_group at the break, so only
    // that id is reported.
    missingId: {
      id = R.id.btn_group;
      RelativeLayout btnGroup = rootView.findViewById(id);
      if (btnGroup == null) {
        break missingId;
      }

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

      // Cast rather than found, so this step cannot be missing. A root of another type throws
      // ClassCastException here, before the header lookup.
      RelativeLayout vcontent = (RelativeLayout) rootView;

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the null check, so ItemNavigationBarBinding.bind never receives null.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new SpotifyNoticeBinding((RelativeLayout) rootView, btnGroup, btnSpotifySetting,
          radiobuttonSpotifyHelpShow, spotifyWebVisit, txt1, txt2, txtSpotifyStep0, txtSpotifyStep1,
          txtSpotifyStep2, txtSpotifyStep3, txtSpotifyStep4, vcontent, binding_vheader);
    }
    // Reached only through a break. getResourceName turns the int id left by the failed step into
    // a name of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The appended name tells which layout id is absent, and the failure happens at bind time
    // rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
