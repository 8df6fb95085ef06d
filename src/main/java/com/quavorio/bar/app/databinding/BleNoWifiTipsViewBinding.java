/*
 * Binds the ble_no_wifi_tips_view layout, a RelativeLayout root with six named children, to an
 * object holding one typed field per child. Callers either inflate through one of the two
 * overloads or call bind on an existing tree. Both routes end in the same checks, so either all
 * six views are present in the instance or no instance is created.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class BleNoWifiTipsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as RoundCornerButton, so the view under btn_setting must be that type, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RoundCornerButton btnSetting;

  @NonNull
  public final Button btnToBluetooth;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLabel;

  private BleNoWifiTipsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnSetting, @NonNull Button btnToBluetooth,
      @NonNull ConstraintLayout container, @NonNull ImageView icLocation, @NonNull ImageView ivClose,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.btnToBluetooth = btnToBluetooth;
    this.container = container;
    this.icLocation = icLocation;
    this.ivClose = ivClose;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleNoWifiTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and no container shapes the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleNoWifiTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given; the parent only informs layout params, and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.ble_no_wifi_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleNoWifiTipsViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The six lookups run in declaration order, and the first null breaks out with id naming that
    // view. For example, a layout missing only iv_close passes btn_setting through ic_location and
    // stops at iv_close.
    missingId: {
      id = R.id.btn_setting;
      RoundCornerButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_to_bluetooth;
      Button btnToBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (btnToBluetooth == null) {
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

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // All six children have been found, and only now is the root cast, so a root that is not a
      // RelativeLayout shows up as ClassCastException rather than as a missing-view message.
      return new BleNoWifiTipsViewBinding((RelativeLayout) rootView, btnSetting, btnToBluetooth,
          container, icLocation, ivClose, tvLabel);
    }
    // Converts the id left by the break into its full resource name, so the exception says which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
