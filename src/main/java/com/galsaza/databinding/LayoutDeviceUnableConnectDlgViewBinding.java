/*
 * Binds a dialog layout with a RelativeLayout root to typed view references. inflate loads
 * R.layout.layout_device_unable_connect_dlg_view and passes its root to bind, which looks up
 * content_layout and vheader and wraps vheader in a nested ItemNavigationLayoutBinding. Instances
 * come only from bind, so either every field is set or binding fails with a NullPointerException
 * naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutDeviceUnableConnectDlgViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Holds a nested binding rather than the raw view, so callers reach the header's children
   * through that binding's own fields.
   */
  @NonNull
  public final ItemNavigationLayoutBinding vheader;

  private LayoutDeviceUnableConnectDlgViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull ItemNavigationLayoutBinding vheader) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceUnableConnectDlgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceUnableConnectDlgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent, while
    // the returned View stays the layout root that bind expects; the addView below does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_device_unable_connect_dlg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceUnableConnectDlgViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a null result breaks out with id still set to that lookup:
    // if content_layout exists but vheader does not, id is R.id.vheader when the error is built.
    missingId: {
      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationLayoutBinding binding_vheader = ItemNavigationLayoutBinding.bind(vheader);

      // The cast assumes rootView is this layout's RelativeLayout root; any other View type throws
      // ClassCastException here.
      return new LayoutDeviceUnableConnectDlgViewBinding((RelativeLayout) rootView, contentLayout,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
