/*
 * Binds the cancel calibration layout, rooted in a RelativeLayout, to typed fields for its two
 * RelativeLayout containers, two Buttons, an ImageView, a TextView and a nested header binding.
 * inflate loads the layout and defers to bind, which finds seven views by id in a fixed order,
 * throwing on the first that is missing. The header view is not stored directly; it is wrapped by
 * ItemBleHeaderBinding.bind, so callers reach it through the nested binding held in vheader.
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

public final class LayoutCancelCalibrationViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final ItemBleHeaderBinding vheader;

  private LayoutCancelCalibrationViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull Button btnCancel, @NonNull Button btnEnable,
      @NonNull RelativeLayout container, @NonNull ImageView ivLogo, @NonNull TextView tvLabel1,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnCancel = btnCancel;
    this.btnEnable = btnEnable;
    this.container = container;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelCalibrationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelCalibrationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; parent
    // only contributes layout parameters.
    View root = inflater.inflate(R.layout.layout_cancel_calibration_view, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelCalibrationViewBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out and the missing id is reported.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id pointing at the view that failed; a
      // layout lacking only iv_logo passes four lookups and reports the resource name of iv_logo.
      id = R.id.btm_layout;
      RelativeLayout btmLayout = rootView.findViewById(id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = rootView.findViewById(id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested binding is created only after the null check, so ItemBleHeaderBinding.bind is
      // never handed a null view.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // A root that is not a RelativeLayout throws a ClassCastException here.
      return new LayoutCancelCalibrationViewBinding((RelativeLayout) rootView, btmLayout, btnCancel,
          btnEnable, container, ivLogo, tvLabel1, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
