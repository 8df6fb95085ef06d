/*
 * Binds the views of a dialog layout whose root is a LinearLayout with ten child views found by
 * id. The inflate overloads create that tree and pass its root to bind. bind finds each child by
 * id in a fixed order and constructs the binding only when every lookup succeeds. Instances hold
 * only final references to views owned by the inflated hierarchy, and a missing id ends in an
 * exception carrying its resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgSpotifyConnectBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a layout with any other root class fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vheader;

  private DlgSpotifyConnectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull Button btnOk, @NonNull RelativeLayout container,
      @NonNull ImageView imgLogo, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvTitle,
      @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.container = container;
    this.imgLogo = imgLogo;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means the root's layout params are dropped and nothing is attached.
   */
  @NonNull
  public static DlgSpotifyConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false and then calls parent.addView directly, so
   * attachToParent true requires a non-null parent.
   */
  @NonNull
  public static DlgSpotifyConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_spotify_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ten ids in a fixed order; findViewById matches the root itself or any descendant.
   */
  @NonNull
  public static DlgSpotifyConnectBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported.
    int id;
    // Example: with btn_layout and btn_ok present but container absent, the third check breaks out
    // with id equal to R.id.container, and that id's name ends up in the message.
    missingId: {
      id = R.id.btn_layout;
      RelativeLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      // Only reached when none of the ten checks broke out of the block.
      return new DlgSpotifyConnectBinding((LinearLayout) rootView, btnLayout, btnOk, container,
          imgLogo, ivBack, ivClose, tvInfo1, tvInfo2, tvTitle, vheader);
    }
    // The name comes from the root's Resources; an id they do not know raises
    // Resources.NotFoundException instead of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
