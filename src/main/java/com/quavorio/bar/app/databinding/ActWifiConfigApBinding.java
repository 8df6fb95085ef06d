/*
 * Binds the act_wifi_config_ap layout, exposing its RelativeLayout root and seven required
 * children, among them a refresh button, a back image, a title, a hint text, a header container
 * and a ListView. The inflate overloads create the tree and pass it to bind. bind resolves each
 * child by ID and builds the holder only if none is missing; otherwise it throws with the missing
 * view's resource name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActWifiConfigApBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout deviceAddAliasbox;

  @NonNull
  public final Button deviceAddRefresh;

  @NonNull
  public final ImageView vback;

  @NonNull
  public final TextView vdeviceSelectNamedhint;

  /**
   * vheader is typed as RelativeLayout here, so the view with ID vheader in this layout must be a
   * RelativeLayout, or the assignment after the lookup fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView vtitle;

  private ActWifiConfigApBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout deviceAddAliasbox, @NonNull Button deviceAddRefresh,
      @NonNull ImageView vback, @NonNull TextView vdeviceSelectNamedhint,
      @NonNull RelativeLayout vheader, @NonNull ListView vlist, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.deviceAddAliasbox = deviceAddAliasbox;
    this.deviceAddRefresh = deviceAddRefresh;
    this.vback = vback;
    this.vdeviceSelectNamedhint = vdeviceSelectNamedhint;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWifiConfigApBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWifiConfigApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The root is attached by addView below
    // when attachToParent is true, so the one-argument overload leaves it detached.
    View root = inflater.inflate(R.layout.act_wifi_config_ap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWifiConfigApBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    // Seven lookups run from device_add_aliasbox to vtitle, and each overwrites id before
    // searching. For example, a missing vdevice_select_namedhint exits after three successful
    // lookups with id set to its ID, and the message names it.
    missingId: {
      id = R.id.device_add_aliasbox;
      RelativeLayout deviceAddAliasbox = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddAliasbox == null) {
        break missingId;
      }

      id = R.id.device_add_refresh;
      Button deviceAddRefresh = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddRefresh == null) {
        break missingId;
      }

      id = R.id.vback;
      ImageView vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vdevice_select_namedhint;
      TextView vdeviceSelectNamedhint = ViewBindings.findChildViewById(rootView, id);
      if (vdeviceSelectNamedhint == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new ActWifiConfigApBinding((RelativeLayout) rootView, deviceAddAliasbox,
          deviceAddRefresh, vback, vdeviceSelectNamedhint, vheader, vlist, vtitle);
    }
    // getResourceName converts the int ID into its package-qualified name, so the exception text
    // ends with something like ":id/vtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
