/*
 * Binds the ble_turn_on_wifi_view layout to typed fields: a settings button, a container, an
 * image, a label and a header with its own nested binding. Inflating delegates to bind, and bind
 * can also wrap a root that already exists. Children are checked one by one in a fixed order, and
 * the constructor runs only if none is absent. Otherwise the ID of the first absent view goes into
 * a NullPointerException, and a finished binding keeps no state beyond the views it was given.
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
import com.quavorio.widget.RoundCornerButton;

public final class BleTurnOnWifiViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerButton btnSetting;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView tvLabel;

  /**
   * Built by ItemBleHeaderBinding.bind from the child under R.id.vheader, so callers go through
   * that binding to reach the header's inner views.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private BleTurnOnWifiViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnSetting, @NonNull RelativeLayout container,
      @NonNull ImageView icLocation, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.container = container;
    this.icLocation = icLocation;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleTurnOnWifiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only required when attachToParent is true. With the single-argument overload it is
   * null and the root is left detached.
   */
  @NonNull
  public static BleTurnOnWifiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. This keeps the root unattached until
    // addView, and bind always receives the inflated layout root itself.
    View root = inflater.inflate(R.layout.ble_turn_on_wifi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleTurnOnWifiViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // A labeled block lets each failed lookup jump straight to the error code with id naming the
    // view that failed. The search stops at the first gap, so later views are not checked.
    missingId: {
      id = R.id.btn_setting;
      RoundCornerButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is the last lookup, so its nested binding is created only once all four plain
      // views have been found.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // Casting requires the layout root to be a RelativeLayout. A root of another type fails here
      // with ClassCastException.
      return new BleTurnOnWifiViewBinding((RelativeLayout) rootView, btnSetting, container,
          icLocation, tvLabel, binding_vheader);
    }
    // Reached only through a break, when id holds the ID of the first view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
