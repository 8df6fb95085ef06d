/*
 * Wraps the fragment_bluetooth_settings layout: a Button, an ImageView, three TextViews and a
 * plain View under a RelativeLayout root. inflate produces an unattached view inside
 * LayoutInflater, optionally adds it to the parent, and passes it to bind. bind checks
 * btn_setting, img_bluetooth, tv_bluetooth, tv_bluetooth_settings, tv_location_detail and v_ref in
 * that order; the first miss skips the constructor and reaches a NullPointerException carrying
 * that id's resource name.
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

public final class FragmentBluetoothSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final ImageView imgBluetooth;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvBluetoothSettings;

  @NonNull
  public final TextView tvLocationDetail;

  /**
   * Plain View reference; its class is not checked, only that a view with id v_ref exists.
   */
  @NonNull
  public final View vRef;

  private FragmentBluetoothSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSetting, @NonNull ImageView imgBluetooth, @NonNull TextView tvBluetooth,
      @NonNull TextView tvBluetoothSettings, @NonNull TextView tvLocationDetail,
      @NonNull View vRef) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.imgBluetooth = imgBluetooth;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothSettings = tvBluetoothSettings;
    this.tvLocationDetail = tvLocationDetail;
    this.vRef = vRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bluetooth_settings, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException;
      // bind runs on the same inflated root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // findViewById searches the root and its descendants only, so these ids resolve within this
    // inflated tree even where other layouts reuse names such as img_bluetooth or v_ref.
    missingId: {
      id = R.id.btn_setting;
      Button btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.img_bluetooth;
      ImageView imgBluetooth = rootView.findViewById(id);
      if (imgBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = rootView.findViewById(id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_settings;
      TextView tvBluetoothSettings = rootView.findViewById(id);
      if (tvBluetoothSettings == null) {
        break missingId;
      }

      id = R.id.tv_location_detail;
      TextView tvLocationDetail = rootView.findViewById(id);
      if (tvLocationDetail == null) {
        break missingId;
      }

      id = R.id.v_ref;
      View vRef = rootView.findViewById(id);
      if (vRef == null) {
        // Example: if all views but v_ref are present, the last break leaves id at v_ref, so the
        // error names v_ref only after five successful lookups.
        break missingId;
      }

      return new FragmentBluetoothSettingsBinding((RelativeLayout) rootView, btnSetting,
          imgBluetooth, tvBluetooth, tvBluetoothSettings, tvLocationDetail, vRef);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
