package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class DlgLocationPermissionBinding implements ViewBinding {
  /**
   * The root is cast to RelativeLayout in bind, so a layout whose top element is another class
   * throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bleTitle;

  /**
   * Declared as RoundCornerButton, so the view with id btn_allow must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerButton btnAllow;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final TextView tvInfo2;

  private DlgLocationPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bleTitle, @NonNull RoundCornerButton btnAllow,
      @NonNull ConstraintLayout container, @NonNull ImageView icLocation,
      @NonNull ImageView ivClose, @NonNull ImageView ivWarn, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.bleTitle = bleTitle;
    this.btnAllow = btnAllow;
    this.container = container;
    this.icLocation = icLocation;
    this.ivClose = ivClose;
    this.ivWarn = ivWarn;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is expected to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root rather than the parent, and that
    // root is what bind checks.
    View root = inflater.inflate(R.layout.dlg_location_permission, parent, false);
    // parent cannot be null when attachToParent is true, because addView is invoked on it with no
    // guard.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLocationPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id changes before every lookup, so its value at a break always matches the lookup that
      // failed.
      id = R.id.ble_title;
      TextView bleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.btn_allow;
      RoundCornerButton btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      return new DlgLocationPermissionBinding((RelativeLayout) rootView, bleTitle, btnAllow,
          container, icLocation, ivClose, ivWarn, tvInfo2);
    }
    // For example, if iv_close is missing, ble_title, btn_allow, container and ic_location are
    // found first; iv_warn and tv_info2 are skipped, and the message holds iv_close's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
