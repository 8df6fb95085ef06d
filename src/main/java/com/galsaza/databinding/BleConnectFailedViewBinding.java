/*
 * Wraps the ble_connect_failed_view layout so callers get typed references to its views instead of
 * their own lookups. Both inflate overloads build the view tree and hand it to bind. bind finds
 * each required child by id, wraps the header view in its own binding, and passes everything to
 * the private constructor, so an instance exists only when every view was found. The root is cast
 * to RelativeLayout, so the layout's top element must be one or the cast throws.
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
 * A view binding representing the R.layout.ble_connect_failed_view layout file
 */
public final class BleConnectFailedViewBinding implements ViewBinding {
  /**
   * Top of the inflated tree; it stays private and is reached only through getRoot, which is what
   * callers add to a container or show.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnFaq;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBleDevice;

  @NonNull
  public final TextView tvLabel;

  /**
   * The header is kept as a nested binding rather than a plain view, so its children are reached
   * as vheader followed by that binding's fields.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private BleConnectFailedViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnConnect,
      @NonNull Button btnFaq, @NonNull RelativeLayout btnLayout,
      @NonNull RelativeLayout container, @NonNull ImageView ivBleDevice, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnFaq = btnFaq;
    this.btnLayout = btnLayout;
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

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static BleConnectFailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleConnectFailedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent but
    // still returns the inflated root, not the parent, and attaching is done by hand below.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_connect_failed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleConnectFailedViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if btn_connect is
    // found but btn_faq is not, id still holds R.id.btn_faq at the break, so the error names
    // btn_faq and the later views are never searched.
    missingId: {
      id = R.id.btn_connect;
      Button btnConnect = rootView.findViewById(id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      Button btnFaq = rootView.findViewById(id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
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
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      return new BleConnectFailedViewBinding((RelativeLayout) rootView, btnConnect, btnFaq,
          btnLayout, container, ivBleDevice, tvLabel, binding_vheader);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
