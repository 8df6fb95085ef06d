/*
 * Holds typed references to the views of the grant-permission item layout, whose root is a
 * RelativeLayout. inflate builds R.layout.item_rt_grant_permission without attaching it, adds the
 * root to the parent itself when asked, and then calls bind. bind finds each required child by id.
 * It either returns a binding or throws a NullPointerException naming the first id it could not
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemRtGrantPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout grantPermissionLayout;

  /**
   * The layout root itself, the same object as rootView, exposed under its own name.
   */
  @NonNull
  public final RelativeLayout grantRoot;

  @NonNull
  public final ImageView ivGrantPermission;

  @NonNull
  public final TextView tvGrant;

  @NonNull
  public final TextView tvGrantPermission;

  private ItemRtGrantPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout grantPermissionLayout, @NonNull RelativeLayout grantRoot,
      @NonNull ImageView ivGrantPermission, @NonNull TextView tvGrant,
      @NonNull TextView tvGrantPermission) {
    this.rootView = rootView;
    this.grantPermissionLayout = grantPermissionLayout;
    this.grantRoot = grantRoot;
    this.ivGrantPermission = ivGrantPermission;
    this.tvGrant = tvGrant;
    this.tvGrantPermission = tvGrantPermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRtGrantPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRtGrantPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind always receives the RelativeLayout; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_rt_grant_permission, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRtGrantPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view
    int id;
    // Labelled block: each failed lookup stores its id and breaks out to the throw below; only a
    // fully successful run reaches the return.
    missingId: {
      RelativeLayout grantPermissionLayout = ViewBindings.findChildViewById(rootView, R.id.grant_permission_layout);
      if (grantPermissionLayout == null) {
        id = R.id.grant_permission_layout;
        break missingId;
      }

      // No lookup is needed because the root is this view; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      RelativeLayout grantRoot = (RelativeLayout) rootView;

      ImageView ivGrantPermission = ViewBindings.findChildViewById(rootView, R.id.iv_grant_permission);
      if (ivGrantPermission == null) {
        id = R.id.iv_grant_permission;
        break missingId;
      }

      TextView tvGrant = ViewBindings.findChildViewById(rootView, R.id.tv_grant);
      if (tvGrant == null) {
        id = R.id.tv_grant;
        break missingId;
      }

      TextView tvGrantPermission = ViewBindings.findChildViewById(rootView, R.id.tv_grant_permission);
      if (tvGrantPermission == null) {
        id = R.id.tv_grant_permission;
        break missingId;
      }

      return new ItemRtGrantPermissionBinding((RelativeLayout) rootView, grantPermissionLayout,
          grantRoot, ivGrantPermission, tvGrant, tvGrantPermission);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
