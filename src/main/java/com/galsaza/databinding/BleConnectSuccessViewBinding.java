/*
 * Wraps the ble_connect_success_view layout, which adds a Lottie animation view to the shared
 * button, image, label and header set. Both inflate overloads build the tree and pass it to bind.
 * bind looks up every required child by id and wraps the header in its own binding. The private
 * constructor is called only once all lookups succeed, so every public field is non-null
 * afterwards. The root must be a RelativeLayout because bind casts it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galsaza.R;

/**
 * A view binding representing the R.layout.ble_connect_success_view layout file
 */
public final class BleConnectSuccessViewBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; callers show or attach this view rather than any single
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBleDevice;

  /**
   * Lottie's animation view is found like any other child. Nothing here loads or starts an
   * animation.
   */
  @NonNull
  public final LottieAnimationView ltAnimView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ItemBleHeaderBinding vheader;

  private BleConnectSuccessViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnect, @NonNull RelativeLayout container, @NonNull ImageView ivBleDevice,
      @NonNull LottieAnimationView ltAnimView, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.container = container;
    this.ivBleDevice = ivBleDevice;
    this.ltAnimView = ltAnimView;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no container layout params.
   */
  @NonNull
  public static BleConnectSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleConnectSuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root instead of the parent while still
    // sizing it for that parent. The manual addView then attaches it only when asked, and that
    // case needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_connect_success_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleConnectSuccessViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Order matters for the error only. If container is missing, id holds R.id.container when the
    // block is left, and iv_ble_device and the views after it are not looked up.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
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

      id = R.id.lt_anim_view;
      LottieAnimationView ltAnimView = rootView.findViewById(id);
      if (ltAnimView == null) {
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
      // The header is located as a plain View and then wrapped by ItemBleHeaderBinding's own bind,
      // which resolves the header's children.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      return new BleConnectSuccessViewBinding((RelativeLayout) rootView, btnConnect, container,
          ivBleDevice, ltAnimView, tvLabel, binding_vheader);
    }
    // The message uses the resource name of the id that broke out of the block, not the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
