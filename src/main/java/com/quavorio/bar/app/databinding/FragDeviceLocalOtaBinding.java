/*
 * Holds typed references to the views of the frag_device_local_ota layout in fourteen public
 * fields: a ProgressBar, progress and time TextViews, four numbered labels, a hint text and image,
 * a logo, a header, bottom and warning containers, and rlContainer, which points to the same
 * RelativeLayout root that getRoot returns. inflate builds the tree and hands the root to bind;
 * bind looks up thirteen children by id in a fixed order and takes the container from the root
 * itself. If any lookup returns null, bind throws NullPointerException with that id's resource
 * name, so a holder never has a null field.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * Only bind creates instances, through the private constructor; rootView stays private and is read
 * via getRoot.
 */
public final class FragDeviceLocalOtaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final ProgressBar idProgress;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vheader;

  @NonNull
  public final RelativeLayout warnLayout;

  /**
   * Parameter order must match the argument order in bind, since many parameters share the
   * TextView type and a swap would still compile.
   */
  private FragDeviceLocalOtaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull ProgressBar idProgress, @NonNull ImageView imgHint,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout rlContainer, @NonNull TextView tvHint,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvProgress, @NonNull TextView tvTime,
      @NonNull View vheader, @NonNull RelativeLayout warnLayout) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.idProgress = idProgress;
    this.imgHint = imgHint;
    this.ivLogo = ivLogo;
    this.rlContainer = rlContainer;
    this.tvHint = tvHint;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
    this.vheader = vheader;
    this.warnLayout = warnLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeviceLocalOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceLocalOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root; attaching is left to the addView
    // call below.
    View root = inflater.inflate(R.layout.frag_device_local_ota, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeviceLocalOtaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null lookup breaks to the throw after this block; the return inside runs only when all
    // thirteen lookups succeed. The first missing view in this order is the one reported, e.g.
    // tv_hint before warn_layout.
    missingId: {
      id = R.id.btm_layout;
      RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.id_progress;
      ProgressBar idProgress = ViewBindings.findChildViewById(rootView, id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.img_hint;
      ImageView imgHint = ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // findChildViewById searches only descendants of rootView, so the root is taken by cast;
      // rlContainer and rootView are the same object, and a root that is not a RelativeLayout
      // throws ClassCastException.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label_4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.warn_layout;
      RelativeLayout warnLayout = ViewBindings.findChildViewById(rootView, id);
      if (warnLayout == null) {
        break missingId;
      }

      return new FragDeviceLocalOtaBinding((RelativeLayout) rootView, btmLayout, idProgress, imgHint,
          ivLogo, rlContainer, tvHint, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvProgress, tvTime,
          vheader, warnLayout);
    }
    // id holds the failed lookup's id; getResourceName turns it into package:type/name text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
