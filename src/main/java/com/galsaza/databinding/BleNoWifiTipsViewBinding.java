/*
 * Wraps the ble_no_wifi_tips_view layout: a settings button, an image, a label, a container and
 * the shared header. inflate builds the tree and calls bind. bind finds each child by id, wraps
 * the header in ItemBleHeaderBinding, and only then calls the private constructor. Any absent view
 * stops binding with an exception naming it, so a returned binding always has every field set.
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

/**
 * A view binding representing the R.layout.ble_no_wifi_tips_view layout file
 */
public final class BleNoWifiTipsViewBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot for callers that show or attach the tree.
   */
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
   * Nested binding for the header, so its own children are reached as vheader plus that binding's
   * fields.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private BleNoWifiTipsViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSetting,
      @NonNull RelativeLayout container, @NonNull ImageView ivBleDevice, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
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
  public static BleNoWifiTipsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleNoWifiTipsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated root sized for the parent rather than the
    // parent itself. The root is then added only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ble_no_wifi_tips_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleNoWifiTipsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Views are checked in a fixed order. For example, a layout missing both tv_label and vheader
    // reports tv_label, since the block is left at the first miss.
    missingId: {
      id = R.id.btn_setting;
      Button btnSetting = rootView.findViewById(id);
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
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Only the header's root is found here; ItemBleHeaderBinding's bind takes it from there.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      return new BleNoWifiTipsViewBinding((RelativeLayout) rootView, btnSetting, container,
          ivBleDevice, tvLabel, binding_vheader);
    }
    // getResourceName gives the readable name of the id held at the break for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
