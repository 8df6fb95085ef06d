/*
 * Holds typed references to the root LinearLayout of the item_devicelist_deviceinfo layout and
 * eight views found inside it, so callers reach them without lookups of their own. Either inflate
 * overload builds the view tree and hands it to bind, which finds each required child by ID and
 * then calls the private constructor. Instances are made only by bind, and every reference is
 * final, so a holder points at the same views for its whole life.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemDevicelistDeviceinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dragHandleTitle;

  @NonNull
  public final ImageView ivLightingsettings;

  @NonNull
  public final RelativeLayout leftLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final ImageView vbattery;

  @NonNull
  public final ImageView vdevFavList;

  @NonNull
  public final ImageView vdevUpdateNew;

  @NonNull
  public final TextView vpercent;

  /**
   * Called only from bind, after each looked-up view has passed its null check.
   */
  private ItemDevicelistDeviceinfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dragHandleTitle, @NonNull ImageView ivLightingsettings,
      @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout,
      @NonNull ImageView vbattery, @NonNull ImageView vdevFavList, @NonNull ImageView vdevUpdateNew,
      @NonNull TextView vpercent) {
    this.rootView = rootView;
    this.dragHandleTitle = dragHandleTitle;
    this.ivLightingsettings = ivLightingsettings;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.vbattery = vbattery;
    this.vdevFavList = vdevFavList;
    this.vdevUpdateNew = vdevUpdateNew;
    this.vpercent = vpercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevicelistDeviceinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevicelistDeviceinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_devicelist_deviceinfo, parent, false);
    // When attachToParent is true, parent must not be null or addView throws; the view is added
    // before bind runs, so a failed bind still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevicelistDeviceinfoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so a break leaves id naming the first view
    // not found; lookups run in this fixed order.
    missingId: {
      id = R.id.drag_handle_title;
      // findViewById searches the root and its descendants; a view with this ID but another type
      // throws ClassCastException here, not the missing-view error.
      TextView dragHandleTitle = (TextView) rootView.findViewById(id);
      if (dragHandleTitle == null) {
        break missingId;
      }

      id = R.id.iv_lightingsettings;
      ImageView ivLightingsettings = (ImageView) rootView.findViewById(id);
      if (ivLightingsettings == null) {
        break missingId;
      }

      id = R.id.left_layout;
      RelativeLayout leftLayout = (RelativeLayout) rootView.findViewById(id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      RelativeLayout rightLayout = (RelativeLayout) rootView.findViewById(id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.vbattery;
      ImageView vbattery = (ImageView) rootView.findViewById(id);
      if (vbattery == null) {
        break missingId;
      }

      id = R.id.vdev_fav_list;
      ImageView vdevFavList = (ImageView) rootView.findViewById(id);
      if (vdevFavList == null) {
        break missingId;
      }

      id = R.id.vdev_update_new;
      ImageView vdevUpdateNew = (ImageView) rootView.findViewById(id);
      if (vdevUpdateNew == null) {
        break missingId;
      }

      id = R.id.vpercent;
      TextView vpercent = (TextView) rootView.findViewById(id);
      if (vpercent == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout's root is another
      // type, and only after all eight lookups pass.
      return new ItemDevicelistDeviceinfoBinding((LinearLayout) rootView, dragHandleTitle,
          ivLightingsettings, leftLayout, rightLayout, vbattery, vdevFavList, vdevUpdateNew,
          vpercent);
    }
    // Reached only through break; if vbattery is absent, for example, id still holds
    // R.id.vbattery, and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
