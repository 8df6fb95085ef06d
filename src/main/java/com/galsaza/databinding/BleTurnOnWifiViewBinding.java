/*
 * Holds the views of the ble_turn_on_wifi_view layout in one object with typed fields: a button, a
 * container, an image, a label and a header under a RelativeLayout root. Both inflate overloads
 * end in bind, and callers with an already inflated root can call bind directly. bind looks up
 * each child by id and builds the object only once all five are found. Otherwise it throws, naming
 * the first id that was missing.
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

public final class BleTurnOnWifiViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBleDevice;

  @NonNull
  public final TextView tvLabel;

  /**
   * Holds a binding for the included header rather than its raw view, so the header's children are
   * reached through vheader.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private BleTurnOnWifiViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSetting,
      @NonNull RelativeLayout container, @NonNull ImageView ivBleDevice,
      @NonNull TextView tvLabel, @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.container = container;
    this.ivBleDevice = ivBleDevice;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleTurnOnWifiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleTurnOnWifiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. With true, LayoutInflater would
    // return the parent instead of the inflated root, and bind would then search and cast the
    // wrong view. The parent is still passed so the root receives its layout params.
    View root = inflater.inflate(R.layout.ble_turn_on_wifi_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleTurnOnWifiViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_setting;
      Button btnSetting = rootView.findViewById(id);
      // Lookups run in field order, so if several ids are missing the error names the first one,
      // for example btn_setting before tv_label.
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_ble_device;
      ImageView ivBleDevice = rootView.findViewById(id);
      if (ivBleDevice == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      // The header is found as a plain View and checked here, so a missing header is reported by
      // its own id before it is wrapped.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The cast needs the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new BleTurnOnWifiViewBinding((RelativeLayout) rootView, btnSetting, container,
          ivBleDevice, tvLabel, binding_vheader);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
