/*
 * Wraps the ble_list_item_zolo layout, a row with a choice image and a name label. inflate builds
 * the row, then bind looks up both children by id. bind returns a binding only when both are found
 * and otherwise throws naming the first one missing.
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

/**
 * A view binding representing the R.layout.ble_list_item_zolo layout file
 */
public final class BleListItemZoloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChooseBle;

  @NonNull
  public final TextView tvName;

  private BleListItemZoloBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChooseBle,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChooseBle = ivChooseBle;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleListItemZoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleListItemZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; false makes the inflater return the row itself.
    // Attaching happens below only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_list_item_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleListItemZoloBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // iv_choose_ble is checked first, so when both views are missing the error names it rather
    // than tv_name.
    missingId: {
      id = R.id.iv_choose_ble;
      ImageView ivChooseBle = rootView.findViewById(id);
      if (ivChooseBle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the row's top element must be one.
      return new BleListItemZoloBinding((RelativeLayout) rootView, ivChooseBle, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
