/*
 * Wraps the ble_connect_diff_network_view layout, a RelativeLayout root with six required
 * children, in typed references. The inflate overloads load the layout and call bind, which finds
 * each child by id in a fixed order. bind then either constructs the binding or throws, naming the
 * first id it could not find. The references are final and set once, so a binding stays tied to
 * the tree it was built from.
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

public final class BleConnectDiffNetworkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBackDiscover;

  /**
   * Declared as RoundCornerButton, so the view with id btn_change_network must be that class or
   * bind fails with a cast error.
   */
  @NonNull
  public final RoundCornerButton btnChangeNetwork;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLabel;

  private BleConnectDiffNetworkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBackDiscover, @NonNull RoundCornerButton btnChangeNetwork,
      @NonNull ConstraintLayout container, @NonNull ImageView icLocation,
      @NonNull ImageView ivClose, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnBackDiscover = btnBackDiscover;
    this.btnChangeNetwork = btnChangeNetwork;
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
  public static BleConnectDiffNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleConnectDiffNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true. The addView below does
    // the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_connect_diff_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with btn_back_discover and btn_change_network present but container absent, the third
   * lookup breaks out with id set to R.id.container, and the message names container.
   */
  @NonNull
  public static BleConnectDiffNetworkViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_back_discover;
      Button btnBackDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnBackDiscover == null) {
        break missingId;
      }

      id = R.id.btn_change_network;
      RoundCornerButton btnChangeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNetwork == null) {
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

      // Casting rootView fails if the view passed to bind is not a RelativeLayout, even after all
      // six children were found.
      return new BleConnectDiffNetworkViewBinding((RelativeLayout) rootView, btnBackDiscover,
          btnChangeNetwork, container, icLocation, ivClose, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
