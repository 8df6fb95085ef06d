/*
 * Gives typed access to the views of the dlg_spotify_instructions layout through public final
 * fields. Either inflate overload builds the layout and passes its root to bind. bind looks up
 * every required child id in a fixed order, wraps the header child in its own nested binding, and
 * constructs the object only when all of them are found. The instance holds only these references,
 * set once in the private constructor.
 */
package com.quavorio.bar.app.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DlgSpotifyInstructionsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the passed view to RelativeLayout, so the layout root must
   * be one or binding fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgLayout;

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
   * Holds the header's own binding rather than the raw view, so the header's child views are
   * reached through this field.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private DlgSpotifyInstructionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bgLayout, @NonNull Button btnOpen, @NonNull ImageView ivLogo,
      @NonNull TextView txt1, @NonNull TextView txt2, @NonNull TextView txt3, @NonNull TextView txt4,
      @NonNull TextView txtLearnMore, @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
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

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and the
   * root comes back detached.
   */
  @NonNull
  public static DlgSpotifyInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSpotifyInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater create the root's layout params from
    // parent. Attaching happens only in the addView step, which requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_spotify_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSpotifyInstructionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bg_layout;
      // Lookups run in declaration order, and the first null skips every later lookup, so only one
      // missing view is ever reported.
      RelativeLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      TextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      TextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt_learn_more;
      TextView txtLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (txtLearnMore == null) {
        break missingId;
      }

      // The header is found as a plain View and only then handed to ItemBleHeaderBinding.bind,
      // whose result replaces it in the constructor call.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      return new DlgSpotifyInstructionsBinding((RelativeLayout) rootView, bgLayout, btnOpen,
          ivLogo, txt1, txt2, txt3, txt4, txtLearnMore, binding_vheader);
    }
    // Example: if bg_layout is found but btn_open is not, id still holds R.id.btn_open here, and
    // the exception text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
