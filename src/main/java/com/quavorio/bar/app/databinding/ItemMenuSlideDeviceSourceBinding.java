/*
 * Binds the item_menu_slide_device_source layout: a RelativeLayout root holding an inner v_item
 * container, a v_mask image and a v_title text view. inflate builds the tree and forwards it to
 * bind. bind finds the three views in that order and either returns a holder with final fields or
 * throws a NullPointerException naming the first id it could not find.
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

public final class ItemMenuSlideDeviceSourceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout vItem;

  public final ImageView vMask;

  public final TextView vTitle;

  private ItemMenuSlideDeviceSourceBinding(RelativeLayout rootView, RelativeLayout vItem,
      ImageView vMask, TextView vTitle) {
    this.rootView = rootView;
    this.vItem = vItem;
    this.vMask = vMask;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideDeviceSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideDeviceSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attach is false; the parent only shapes layout params.
    // The addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menu_slide_device_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideDeviceSourceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_item;
      // v_item is a container separate from rootView; the root itself is exposed only through
      // getRoot.
      RelativeLayout vItem = ViewBindings.findChildViewById(rootView, id);
      if (vItem == null) {
        break missingId;
      }

      id = R.id.v_mask;
      // If v_mask is missing, v_title is never searched, and the exception names v_mask.
      ImageView vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_title;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type fails this cast.
      return new ItemMenuSlideDeviceSourceBinding((RelativeLayout) rootView, vItem, vMask, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
