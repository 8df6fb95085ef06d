/*
 * Gives typed access to the views of the frag_device_local_ota_whatnew layout: one button, a logo,
 * five labels and a header view inside a RelativeLayout root. The inflate overloads create the
 * layout and hand its root to bind, which is the only caller of the private constructor. bind
 * checks eight children in order: btn_ok, iv_logo, tv_label_1 to tv_label_4, tv_label_tips and
 * vheader. It throws on the first one missing, with that id's resource name in the message. Unlike
 * the failed and success bindings, this layout needs no btm_layout or logo_layout.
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
 * Every field is final and non-null once bind returns an instance.
 */
public final class FragDeviceLocalOtaWhatnewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivLogo;

  /**
   * The root view itself, the same object that getRoot returns.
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
  public final TextView tvLabelTips;

  @NonNull
  public final View vheader;

  /**
   * Private so that callers cannot skip the null checks done in bind.
   */
  private FragDeviceLocalOtaWhatnewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView ivLogo, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull TextView tvLabelTips, @NonNull View vheader) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivLogo = ivLogo;
    this.rlContainer = rlContainer;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabelTips = tvLabelTips;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeviceLocalOtaWhatnewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceLocalOtaWhatnewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout root. When
    // attachToParent is true, the code below adds the root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.frag_device_local_ota_whatnew, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root with these ids, but the root must be a RelativeLayout or the cast throws
   * ClassCastException.
   */
  @NonNull
  public static FragDeviceLocalOtaWhatnewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still naming the missing view. Full success returns
    // inside the block.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // No lookup is needed: the root is reused as the container, after btn_ok and iv_logo were
      // found.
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

      id = R.id.tv_label_tips;
      TextView tvLabelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTips == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new FragDeviceLocalOtaWhatnewBinding((RelativeLayout) rootView, btnOk, ivLogo,
          rlContainer, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvLabelTips, vheader);
    }
    // Example: a layout without tv_label_tips fails the seventh lookup, so the message carries the
    // resource name of R.id.tv_label_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
