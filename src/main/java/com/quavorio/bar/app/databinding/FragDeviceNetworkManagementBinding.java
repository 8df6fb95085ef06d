/*
 * Binds the frag_device_network_management layout: an add icon, a RecyclerView, two labels and a
 * header view under a RelativeLayout root. The inflate overloads create the layout and pass its
 * root to bind, which is the only code that builds an instance. bind looks up iv_add,
 * recycle_view, tv_label_1, tv_label_2 and vheader in that order and throws on the first one
 * missing, naming its id. rlContainer is the root itself, so it equals getRoot.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * All fields are final and set once from views that bind has checked.
 */
public final class FragDeviceNetworkManagementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  /**
   * The binding stores the view only. Any adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final View vheader;

  /**
   * Private so that every instance passes through the checks in bind.
   */
  private FragDeviceNetworkManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdd, @NonNull RecyclerView recycleView,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull View vheader) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.recycleView = recycleView;
    this.rlContainer = rlContainer;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDeviceNetworkManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDeviceNetworkManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind then searches. With true, bind would
    // get parent and its cast would fail. Attaching happens below, and only when parent is
    // non-null.
    View root = inflater.inflate(R.layout.frag_device_network_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDeviceNetworkManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of the block with id set to the missing view's id. Success
    // returns from inside.
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // Taken from the root, so it cannot be missing. The cast throws if the root is not a
      // RelativeLayout.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      return new FragDeviceNetworkManagementBinding((RelativeLayout) rootView, ivAdd, recycleView,
          rlContainer, tvLabel1, tvLabel2, vheader);
    }
    // Example: if iv_add is absent, the very first lookup fails, and the message carries the
    // resource name of R.id.iv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
