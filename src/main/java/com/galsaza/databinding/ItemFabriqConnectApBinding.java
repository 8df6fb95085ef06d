/*
 * Binds the item_fabriq_connect_ap layout: a RelativeLayout root, two ImageViews and a TextView
 * under it, and netsoundAddbtn, which is the root itself. inflate builds the tree, and bind checks
 * the three child IDs in order before constructing the holder.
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

public final class ItemFabriqConnectApBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLock;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final RelativeLayout netsoundAddbtn;

  @NonNull
  public final ImageView wifiLevel;

  @NonNull
  public final TextView wifiName;

  private ItemFabriqConnectApBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLock,
      @NonNull RelativeLayout netsoundAddbtn, @NonNull ImageView wifiLevel,
      @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.netsoundAddbtn = netsoundAddbtn;
    this.wifiLevel = wifiLevel;
    this.wifiName = wifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFabriqConnectApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFabriqConnectApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fabriq_connect_ap, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabriqConnectApBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) rootView.findViewById(id);
      if (ivLock == null) {
        break missingId;
      }

      // Cast between the iv_lock and wifi_level lookups, so a root of another type fails here
      // after iv_lock is found; the root is never null-checked.
      RelativeLayout netsoundAddbtn = (RelativeLayout) rootView;

      id = R.id.wifi_level;
      ImageView wifiLevel = (ImageView) rootView.findViewById(id);
      if (wifiLevel == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      TextView wifiName = (TextView) rootView.findViewById(id);
      if (wifiName == null) {
        break missingId;
      }

      return new ItemFabriqConnectApBinding((RelativeLayout) rootView, ivLock, netsoundAddbtn,
          wifiLevel, wifiName);
    }
    // If wifi_level is missing, id was set to R.id.wifi_level just before its lookup, so that name
    // is reported and wifi_name is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
