/*
 * Wraps a different-network screen layout, whose root is a RelativeLayout, with a bottom layout, a
 * back button, a change-network button, a container, a location icon, a label and a header.
 * inflate builds the views and bind resolves six children plus the header in declaration order.
 * Each success is kept in a local variable until the root cast and constructor call at the end.
 * The header is stored as a nested ItemBleHeaderBinding. A missing id makes bind throw with that
 * id's resource name instead of returning a binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class FragApmodeConnectDiffNetworkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout found by R.id.btm_layout. It is checked first, so a layout lacking it fails
   * before any button is searched.
   */
  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final Button btnBackDiscover;

  /**
   * Same id name as a plain Button in the network-change binding, but here it must be a
   * RoundCornerButton, because the lookup's result is assigned to that type.
   */
  @NonNull
  public final RoundCornerButton btnChangeNetwork;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView tvLabel;

  /**
   * Nested header binding, created in bind from the view with id vheader.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private FragApmodeConnectDiffNetworkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull Button btnBackDiscover,
      @NonNull RoundCornerButton btnChangeNetwork, @NonNull RelativeLayout container,
      @NonNull ImageView icLocation, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnBackDiscover = btnBackDiscover;
    this.btnChangeNetwork = btnChangeNetwork;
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
  public static FragApmodeConnectDiffNetworkViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root with no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApmodeConnectDiffNetworkViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is withheld from the inflater so the layout root, not the parent, is
    // returned. The code then adds the root itself, so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_apmode_connect_diff_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApmodeConnectDiffNetworkViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.btm_layout;
      RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      // Example: if btm_layout is present but btn_back_discover is not, id equals
      // R.id.btn_back_discover at the break, and the five later ids are never searched.
      id = R.id.btn_back_discover;
      Button btnBackDiscover = ViewBindings.findChildViewById(rootView, id);
      if (btnBackDiscover == null) {
        break missingId;
      }

      id = R.id.btn_change_network;
      RoundCornerButton btnChangeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNetwork == null) {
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

      // The header is located as a raw View first, so its absence is reported under R.id.vheader
      // before any nested binding exists.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after all six child lookups succeed. The nested binding, not the raw view, goes
      // into the constructor.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The root must be a RelativeLayout. Any other type throws ClassCastException at this cast,
      // after all lookups have passed.
      return new FragApmodeConnectDiffNetworkViewBinding((RelativeLayout) rootView, btmLayout,
          btnBackDiscover, btnChangeNetwork, container, icLocation, tvLabel, binding_vheader);
    }
    // The id still holds the step that broke out, so getResourceName turns it into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
