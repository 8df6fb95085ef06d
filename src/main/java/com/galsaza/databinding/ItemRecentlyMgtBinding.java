/*
 * Binds the item_recently_mgt row layout, a RelativeLayout root with a check-mark ImageView and
 * two TextViews. Inflation always hands the root to bind, which resolves the three children in a
 * fixed order. The first one it cannot find raises a NullPointerException carrying that view's
 * resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemRecentlyMgtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemCheckedImg;

  @NonNull
  public final TextView vsinger;

  @NonNull
  public final TextView vsongname;

  private ItemRecentlyMgtBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemCheckedImg, @NonNull TextView vsinger, @NonNull TextView vsongname) {
    this.rootView = rootView;
    this.itemCheckedImg = itemCheckedImg;
    this.vsinger = vsinger;
    this.vsongname = vsongname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyMgtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlyMgtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent; attaching,
    // if requested, is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_recently_mgt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyMgtBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The check image is looked up first; if it and vsinger were both missing, id would still
      // hold R.id.item_checkedImg when the block breaks.
      id = R.id.item_checkedImg;
      ImageView itemCheckedImg = rootView.findViewById(id);
      if (itemCheckedImg == null) {
        break missingId;
      }

      id = R.id.vsinger;
      TextView vsinger = rootView.findViewById(id);
      if (vsinger == null) {
        break missingId;
      }

      id = R.id.vsongname;
      TextView vsongname = rootView.findViewById(id);
      if (vsongname == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new ItemRecentlyMgtBinding((RelativeLayout) rootView, itemCheckedImg, vsinger,
          vsongname);
    }
    // getResourceName expands the stored id into package:type/name, so the message shows
    // item_checkedImg rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
