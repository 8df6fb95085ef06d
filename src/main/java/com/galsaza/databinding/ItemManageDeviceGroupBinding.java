/*
 * Exposes the two views of an inflated layout, a nested RelativeLayout and a TextView, beside its
 * RelativeLayout root. inflate creates the tree and passes it to bind. bind can also be called
 * directly on a root inflated elsewhere, and in either case it returns a binding only if both IDs
 * are found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * A view binding for the layout file {@code item_manage_device_group.xml}. This class can
 * be used to access views and resources within the layout file more
 * directly.
 */
public final class ItemManageDeviceGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemManageDeviceGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageDeviceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageDeviceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_manage_device_group, parent, false);
    if (attachToParent) {
      // The root is added after inflation, so the returned binding's root is the item, not parent;
      // if parent is null here this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageDeviceGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // There are only two lookups: if body_layout is missing, tv_title is never searched and the
      // exception names body_layout.
      id = R.id.body_layout;
      RelativeLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting fails with ClassCastException when the root passed to bind is a different view
      // type.
      return new ItemManageDeviceGroupBinding((RelativeLayout) rootView, bodyLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
