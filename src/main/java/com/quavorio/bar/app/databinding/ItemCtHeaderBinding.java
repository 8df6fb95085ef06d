/*
 * Wraps an inflated header row with a RelativeLayout root, two images and a text view. bind treats
 * the root itself as the itemCtHeader field rather than searching for it. It then looks up the
 * other three children by id and throws, naming the first missing one. Both getRoot and
 * itemCtHeader therefore return the same object.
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

public final class ItemCtHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same instance as rootView, set in bind by casting the root and not by any child
   * lookup.
   */
  @NonNull
  public final RelativeLayout itemCtHeader;

  @NonNull
  public final ImageView ivDevicehome;

  @NonNull
  public final ImageView ivSourcehome;

  @NonNull
  public final TextView tvDevName;

  private ItemCtHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemCtHeader, @NonNull ImageView ivDevicehome,
      @NonNull ImageView ivSourcehome, @NonNull TextView tvDevName) {
    this.rootView = rootView;
    this.itemCtHeader = itemCtHeader;
    this.ivDevicehome = ivDevicehome;
    this.ivSourcehome = ivSourcehome;
    this.tvDevName = tvDevName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCtHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCtHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ct_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCtHeaderBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // No findChildViewById is done for the header; the root must be a RelativeLayout, or this
      // cast throws ClassCastException before any id check.
      RelativeLayout itemCtHeader = (RelativeLayout) rootView;

      // Remaining lookups run in the order iv_devicehome, iv_sourcehome, tv_dev_name, and stop at
      // the first null.
      id = R.id.iv_devicehome;
      ImageView ivDevicehome = ViewBindings.findChildViewById(rootView, id);
      if (ivDevicehome == null) {
        break missingId;
      }

      id = R.id.iv_sourcehome;
      ImageView ivSourcehome = ViewBindings.findChildViewById(rootView, id);
      if (ivSourcehome == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as itemCtHeader.
      return new ItemCtHeaderBinding((RelativeLayout) rootView, itemCtHeader, ivDevicehome,
          ivSourcehome, tvDevName);
    }
    // id cannot still be unset here, because every break follows an assignment; it names the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
