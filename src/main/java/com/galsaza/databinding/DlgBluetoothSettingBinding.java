/*
 * Binds the dlg_bluetooth_setting layout, which holds two text views, a pair of buttons, two
 * images and the layouts that hold them, to typed fields under a LinearLayout root. Each inflate
 * overload builds the tree and passes its root to bind. bind checks nine IDs in a fixed order and
 * either returns a fully populated binding or throws an error naming the first view it could not
 * find. Nothing in the class changes after construction.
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

public final class DlgBluetoothSettingBinding implements ViewBinding {
  /**
   * This is the LinearLayout root that getRoot returns. It is not looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bleInfo;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final Button btnAllow;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final Button btnNotAllow;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout vheader;

  private DlgBluetoothSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView bleInfo,
      @NonNull TextView bleTitle, @NonNull Button btnAllow, @NonNull RelativeLayout btnLayout,
      @NonNull Button btnNotAllow, @NonNull RelativeLayout container, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.bleInfo = bleInfo;
    this.bleTitle = bleTitle;
    this.btnAllow = btnAllow;
    this.btnLayout = btnLayout;
    this.btnNotAllow = btnNotAllow;
    this.container = container;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached, so the caller is responsible for
    // placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgBluetoothSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. The tree is attached with addView only when
    // requested, which makes a non-null parent a precondition of true.
    View root = inflater.inflate(R.layout.dlg_bluetooth_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgBluetoothSettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, and id is updated before each one, so that a break leaves
    // it on the failing ID. For example, if btn_not_allow is absent, ble_info, ble_title,
    // btn_allow and btn_layout succeed, and the error names btn_not_allow. container, iv_back,
    // iv_close and vheader are never searched.
    missingId: {
      id = R.id.ble_info;
      TextView bleInfo = rootView.findViewById(id);
      if (bleInfo == null) {
        break missingId;
      }

      id = R.id.ble_title;
      TextView bleTitle = rootView.findViewById(id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.btn_allow;
      Button btnAllow = rootView.findViewById(id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_not_allow;
      Button btnNotAllow = rootView.findViewById(id);
      if (btnNotAllow == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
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

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      // This line is reached only when all nine views were found. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new DlgBluetoothSettingBinding((LinearLayout) rootView, bleInfo, bleTitle, btnAllow,
          btnLayout, btnNotAllow, container, ivBack, ivClose, vheader);
    }
    // The numeric ID becomes its resource name so the failure message points at the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
