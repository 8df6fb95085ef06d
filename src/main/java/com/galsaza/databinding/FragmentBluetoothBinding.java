/*
 * Holds typed references to the fragment_bluetooth layout: a Button, an ImageView, two TextViews
 * and a plain View, all under a RelativeLayout root. bind resolves btn_next, img_bluetooth,
 * tv_bluetooth, tv_bluetooth_detail and v_ref in that order and throws NullPointerException naming
 * the first one absent; both inflate overloads hand their fresh view to it.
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

public final class FragmentBluetoothBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imgBluetooth;

  @NonNull
  public final TextView tvBluetooth;

  @NonNull
  public final TextView tvBluetoothDetail;

  /**
   * Typed only as View, so any widget with id v_ref satisfies the lookup and no cast can fail for
   * it.
   */
  @NonNull
  public final View vRef;

  private FragmentBluetoothBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView imgBluetooth, @NonNull TextView tvBluetooth,
      @NonNull TextView tvBluetoothDetail, @NonNull View vRef) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgBluetooth = imgBluetooth;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothDetail = tvBluetoothDetail;
    this.vRef = vRef;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the new view, which bind needs as its search
    // root; attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_bluetooth;
      ImageView imgBluetooth = rootView.findViewById(id);
      if (imgBluetooth == null) {
        // Example: if btn_next exists but img_bluetooth does not, id stays at img_bluetooth and
        // the two text views and v_ref go unchecked.
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = rootView.findViewById(id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_detail;
      TextView tvBluetoothDetail = rootView.findViewById(id);
      if (tvBluetoothDetail == null) {
        break missingId;
      }

      id = R.id.v_ref;
      View vRef = rootView.findViewById(id);
      if (vRef == null) {
        break missingId;
      }

      return new FragmentBluetoothBinding((RelativeLayout) rootView, btnNext, imgBluetooth,
          tvBluetooth, tvBluetoothDetail, vRef);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
