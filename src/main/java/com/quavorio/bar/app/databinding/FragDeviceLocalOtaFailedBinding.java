/*
 * Holds typed references to the views of the frag_device_local_ota_failed layout, so callers use
 * fields instead of repeated id lookups. Both inflate overloads end in bind, and bind is the only
 * code that calls the private constructor. bind searches the root for eleven required child ids in
 * a fixed order, stops at the first one not found and throws an exception naming that id. If every
 * lookup succeeds, it passes all the views to the constructor. The root is a RelativeLayout that
 * also serves as rlContainer, so getRoot and rlContainer return the same object.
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

/**
 * Instances cannot change after construction: every field is final and is set once from views that
 * bind has already checked for null.
 */
public final class FragDeviceLocalOtaFailedBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and identical to rlContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final ImageView ivDeviceWarn;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout logoLayout;

  /**
   * Not found by id: bind stores the root view itself here.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final View vheader;

  /**
   * Private so that instances come only from bind, which rejects any layout that lacks one of
   * these views.
   */
  private FragDeviceLocalOtaFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull Button btn1, @NonNull Button btn2,
      @NonNull ImageView ivDeviceWarn, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout logoLayout, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull View vheader) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.ivDeviceWarn = ivDeviceWarn;
    this.ivLogo = ivLogo;
    this.logoLayout = logoLayout;
    this.rlContainer = rlContainer;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static FragDeviceLocalOtaFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceLocalOtaFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout root and not the parent. With true,
    // bind would search and cast the parent instead of the layout root. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.frag_device_local_ota_failed, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, including one inflated elsewhere. The
   * root must be a RelativeLayout, otherwise the casts throw ClassCastException.
   */
  @NonNull
  public static FragDeviceLocalOtaFailedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks to the code after the block while id still holds the
    // id that was not found, and full success returns from inside the block.
    missingId: {
      id = R.id.btm_layout;
      RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.iv_device_warn;
      ImageView ivDeviceWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceWarn == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logo_layout;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing. It is reached only after the first six lookups
      // pass, and the cast fails if the root is another view type.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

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

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new FragDeviceLocalOtaFailedBinding((RelativeLayout) rootView, btmLayout, btn1, btn2,
          ivDeviceWarn, ivLogo, logoLayout, rlContainer, tvLabel1, tvLabel2, tvLabel3, tvLabel4,
          vheader);
    }
    // Example: if tv_label_3 is absent, the first nine lookups pass, the tenth breaks out, id
    // holds R.id.tv_label_3, and getResourceName gives its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view by throwing rather than returning null, so a caller never gets a
    // binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
