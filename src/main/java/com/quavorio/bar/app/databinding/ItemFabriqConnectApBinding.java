/*
 * Holds typed references to three required children of the item_fabriq_connect_ap layout. inflate
 * builds the tree without attaching it, adds it to the parent only when asked, then passes the
 * root to bind. bind checks the children in order and throws on the first one missing, naming its
 * resource ID. Otherwise it wraps them with the root, which it casts to RelativeLayout.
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

public final class ItemFabriqConnectApBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView wifiLevel;

  @NonNull
  public final TextView wifiName;

  private ItemFabriqConnectApBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLock,
      @NonNull ImageView wifiLevel, @NonNull TextView wifiName) {
    this.rootView = rootView;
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
  public static ItemFabriqConnectApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFabriqConnectApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, while the parent still
    // supplies layout params. addView then attaches it when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_fabriq_connect_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabriqConnectApBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the failing view. If wifi_level
    // is absent, the exception reports R.id.wifi_level even though iv_lock was found.
    missingId: {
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

      // The root is cast here, so a root of another type fails with ClassCastException instead of
      // the missing-view exception.
      return new ItemFabriqConnectApBinding((RelativeLayout) rootView, ivLock, wifiLevel, wifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
