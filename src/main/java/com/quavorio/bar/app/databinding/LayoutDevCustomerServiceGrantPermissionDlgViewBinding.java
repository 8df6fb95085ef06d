/*
 * Holds typed references to the views of the layout_dev_customer_service_grant_permission_dlg_view
 * layout: a RelativeLayout root with a bottom bar, accept and cancel buttons, a container, a
 * label, and a header exposed as an ItemBleHeaderBinding. inflate inflates without attaching, adds
 * the root to the parent when asked, and delegates to bind. bind looks up six required ids in
 * order (btm_layout, btn_accept, btn_cancel, container, tv_label_1, vheader). The first missing
 * one stops the search with a NullPointerException naming it; otherwise the header view is wrapped
 * and the holder is returned.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutDevCustomerServiceGrantPermissionDlgViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  /**
   * Required view; this holder exposes it but attaches no click handling.
   */
  @NonNull
  public final Button btnAccept;

  /**
   * Looked up right after btnAccept, so if both buttons are missing, the error names btn_accept.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvLabel1;

  /**
   * Header wrapped as its own binding over the view with id vheader.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private LayoutDevCustomerServiceGrantPermissionDlgViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull Button btnAccept, @NonNull Button btnCancel,
      @NonNull RelativeLayout container, @NonNull TextView tvLabel1,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnAccept = btnAccept;
    this.btnCancel = btnCancel;
    this.container = container;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevCustomerServiceGrantPermissionDlgViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevCustomerServiceGrantPermissionDlgViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root is added at most once, by the optional addView below;
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_dev_customer_service_grant_permission_dlg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevCustomerServiceGrantPermissionDlgViewBinding bind(@NonNull View rootView) {
    // Set before each of the six lookups, so after a break it holds exactly the id that returned
    // null.
    int id;
    missingId: {
      id = R.id.btm_layout;
      // Each lookup below follows the same pattern: search the tree under rootView for the id, and
      // leave the block if nothing is found.
      RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      // The field is named tvLabel1, while its resource id is tv_label_1.
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Reached only when all six views were found; the header is then wrapped as a nested
      // binding.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The root is cast to RelativeLayout, so a root of another type fails here with a
      // ClassCastException.
      return new LayoutDevCustomerServiceGrantPermissionDlgViewBinding((RelativeLayout) rootView,
          btmLayout, btnAccept, btnCancel, container, tvLabel1, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing id, so after adding that view a second missing one surfaces
    // on the next bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
