/*
 * Binds the ble_connect_diff_network_view layout: a RelativeLayout root with a bottom layout, two
 * buttons, a container, a device image, a label and an included header. bind looks up six children
 * by ID, wraps the header view with ItemBleHeaderBinding.bind, and builds the binding only after
 * every lookup succeeds; a missing one throws a NullPointerException with its resource name.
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

public final class BleConnectDiffNetworkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final Button btnBackDiscover;

  @NonNull
  public final Button btnChangeNetwork;

  /**
   * Looked up by R.id.container inside the tree, so it is a separate view from getRoot() and can
   * be reported missing.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBleDevice;

  @NonNull
  public final TextView tvLabel;

  /**
   * Binding of the included header, created in bind from the view at R.id.vheader.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private BleConnectDiffNetworkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull Button btnBackDiscover,
      @NonNull Button btnChangeNetwork, @NonNull RelativeLayout container,
      @NonNull ImageView ivBleDevice, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnBackDiscover = btnBackDiscover;
    this.btnChangeNetwork = btnChangeNetwork;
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
  public static BleConnectDiffNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleConnectDiffNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the add happens in the next step
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ble_connect_diff_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleConnectDiffNetworkViewBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookup order is btm_layout, btn_back_discover, btn_change_network, container, iv_ble_device,
    // tv_label, vheader; the first null in this order is the one named.
    missingId: {
      id = R.id.btm_layout;
      RelativeLayout btmLayout = rootView.findViewById(id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_back_discover;
      Button btnBackDiscover = rootView.findViewById(id);
      if (btnBackDiscover == null) {
        break missingId;
      }

      id = R.id.btn_change_network;
      Button btnChangeNetwork = rootView.findViewById(id);
      if (btnChangeNetwork == null) {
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
      // Fetched as a plain View and handed to ItemBleHeaderBinding.bind once confirmed non-null.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after vheader was found, so a missing header is reported here with R.id.vheader
      // rather than inside the nested bind.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      return new BleConnectDiffNetworkViewBinding((RelativeLayout) rootView, btmLayout,
          btnBackDiscover, btnChangeNetwork, container, ivBleDevice, tvLabel, binding_vheader);
    }
    // id still holds the failed ID; e.g. with the first five found and tv_label absent, the
    // message names tv_label and vheader is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
