/*
 * Binds a network-list item layout with a RelativeLayout root to typed references for a background
 * view, a lock icon, a level icon and a name text. inflate creates the view unattached and passes
 * it to bind. bind looks up the four children by id in order and throws, naming the first id not
 * found.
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

public final class ItemApmodeChangeNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any kind of view carrying the it_bg id satisfies the lookup.
   */
  @NonNull
  public final View itBg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView wifiLevel;

  @NonNull
  public final TextView wifiName;

  private ItemApmodeChangeNetworkBinding(@NonNull RelativeLayout rootView, @NonNull View itBg,
      @NonNull ImageView ivLock, @NonNull ImageView wifiLevel, @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.itBg = itBg;
    this.ivLock = ivLock;
    this.wifiLevel = wifiLevel;
    this.wifiName = wifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApmodeChangeNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApmodeChangeNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so bind gets the item view. When attachToParent is true, addView
    // attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.item_apmode_change_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApmodeChangeNetworkBinding bind(@NonNull View rootView) {
    // Set before each lookup so a break leaves it holding the id that failed.
    int id;
    missingId: {
      id = R.id.it_bg;
      View itBg = ViewBindings.findChildViewById(rootView, id);
      if (itBg == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.wifi_level;
      ImageView wifiLevel = ViewBindings.findChildViewById(rootView, id);
      if (wifiLevel == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      TextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      return new ItemApmodeChangeNetworkBinding((RelativeLayout) rootView, itBg, ivLock, wifiLevel,
          wifiName);
    }
    // Reached only via a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
