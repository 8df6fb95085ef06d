/*
 * Binds the spotify_instructions tree: two buttons, an image, five text views and a nested header
 * binding under a RelativeLayout root. inflate passes the tree to bind, which finds each child by
 * id in declaration order, wraps vheader in its own binding and only then builds the object. A
 * missing child ends bind with a NullPointerException naming the first absent id, so every public
 * field is non-null once an instance exists.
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

public final class SpotifyInstructionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLink;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  @NonNull
  public final TextView txt3;

  @NonNull
  public final TextView txt4;

  @NonNull
  public final TextView txtLearnMore;

  /**
   * Nested binding over the view with id vheader, giving access to the header's children.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so the only way in is bind with all views already found.
   */
  private SpotifyInstructionsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnLink,
      @NonNull Button btnOpen, @NonNull ImageView ivLogo, @NonNull TextView txt1,
      @NonNull TextView txt2, @NonNull TextView txt3, @NonNull TextView txt4,
      @NonNull TextView txtLearnMore, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.btnOpen = btnOpen;
    this.ivLogo = ivLogo;
    this.txt1 = txt1;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txtLearnMore = txtLearnMore;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotifyInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotifyInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the parent's layout params and returns the layout root;
    // attachToParent requires a non-null parent because addView is then called on it.
    View root = inflater.inflate(R.layout.spotify_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotifyInstructionsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so with several missing views the one reported is the earliest
      // here, btn_link before btn_open and so on.
      id = R.id.btn_link;
      Button btnLink = rootView.findViewById(id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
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

      id = R.id.txt3;
      TextView txt3 = rootView.findViewById(id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = rootView.findViewById(id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt_learn_more;
      TextView txtLearnMore = rootView.findViewById(id);
      if (txtLearnMore == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only once vheader exists, so the nested bind always receives a non-null view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root is cast here, after all nine lookups, so a root of another type fails with
      // ClassCastException only at this point.
      return new SpotifyInstructionsBinding((RelativeLayout) rootView, btnLink, btnOpen, ivLogo,
          txt1, txt2, txt3, txt4, txtLearnMore, binding_vheader);
    }
    // For a missing txt_learn_more the message ends with a name of the form
    // package:id/txt_learn_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
