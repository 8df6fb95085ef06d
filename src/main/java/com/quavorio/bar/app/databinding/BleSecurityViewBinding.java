/*
 * Gives typed access to the ble_security_view layout: a button, a container, a list, a label and a
 * header that has its own binding. You can inflate the layout, which passes the new root to bind,
 * or pass an existing root to bind directly. bind looks up each required child in a fixed order.
 * It builds the object only when all five are found, and the header is wrapped through
 * ItemBleHeaderBinding.bind. A missing child ends binding with a NullPointerException that names
 * it, and after construction the object only hands out the views it holds.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class BleSecurityViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerButton btnSelect;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvLabel;

  /**
   * A nested binding rather than a plain view, made from the view found under R.id.vheader, so the
   * header's own children are reached through it.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private BleSecurityViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnSelect, @NonNull RelativeLayout container,
      @NonNull RecyclerView recycleView, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.container = container;
    this.recycleView = recycleView;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleSecurityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Creates a new view tree on every call, so two calls give two independent bindings over
   * separate views.
   */
  @NonNull
  public static BleSecurityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout params from
    // parent, and attaching is done separately below. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.ble_security_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleSecurityViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // The first null lookup breaks out of this block with id still set to that view's ID. If
    // btn_select and tv_label are both absent, only btn_select is reported.
    missingId: {
      id = R.id.btn_select;
      RoundCornerButton btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded, so the header's own binding is never
      // built for a root that is missing one of the other views.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The layout root must be a RelativeLayout. Any other root type throws ClassCastException
      // here, not the missing-view error.
      return new BleSecurityViewBinding((RelativeLayout) rootView, btnSelect, container,
          recycleView, tvLabel, binding_vheader);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
