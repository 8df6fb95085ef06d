/*
 * Binds the views of the frag_device_local_ota_success layout to typed fields, so callers do not
 * look them up by id. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up seven required children in order (btm_layout, btn_1, iv_logo, logo_layout, tv_label_1,
 * tv_label_2, vheader) and throws on the first one missing, naming its id. Only bind calls the
 * private constructor, so every instance has all its fields set. rlContainer is the root itself,
 * not a child found by id.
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
 * All fields are final and assigned once in the private constructor.
 */
public final class FragDeviceLocalOtaSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final Button btn1;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout logoLayout;

  /**
   * The same object as rootView and getRoot. bind assigns it from the root and does not look it
   * up.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final View vheader;

  private FragDeviceLocalOtaSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull Button btn1, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout logoLayout, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull View vheader) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btn1 = btn1;
    this.ivLogo = ivLogo;
    this.logoLayout = logoLayout;
    this.rlContainer = rlContainer;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeviceLocalOtaSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceLocalOtaSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is needed so that inflate returns the layout root. Passing true would make it return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.frag_device_local_ota_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeviceLocalOtaSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below with id set to the missing view's id. Success
    // returns from inside the block.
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

      // Cannot fail as a lookup, but the cast throws ClassCastException if the root is not a
      // RelativeLayout.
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

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new FragDeviceLocalOtaSuccessBinding((RelativeLayout) rootView, btmLayout, btn1,
          ivLogo, logoLayout, rlContainer, tvLabel1, tvLabel2, vheader);
    }
    // Example: if the layout has no btn_1, the second lookup breaks out, id is R.id.btn_1, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
