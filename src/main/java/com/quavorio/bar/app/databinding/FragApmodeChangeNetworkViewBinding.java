/*
 * Wraps a network-selection screen layout, whose root is a RelativeLayout, with two buttons, a
 * button layout, a container, a refresh layout, a label, a header and a list. inflate creates the
 * tree and bind looks up eight children in declaration order. The header is wrapped in an
 * ItemBleHeaderBinding as soon as it is found, before the list lookup. The root is cast only at
 * the end. Any missing id ends bind with an exception naming it, so no binding is ever returned
 * with a field left unset.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragApmodeChangeNetworkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnChangeNetwork is a plain Button here, while btnConnect is a RoundCornerButton. A layout
   * using other classes for these ids would fail inside the lookup's generic return.
   */
  @NonNull
  public final Button btnChangeNetwork;

  @NonNull
  public final RoundCornerButton btnConnect;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RelativeLayout container;

  /**
   * Typed as RefreshLayout, so the view with id swipe_layout must be of that class.
   */
  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ItemBleHeaderBinding vheader;

  /**
   * The list is found by R.id.vlist and checked after the header. It is the last required child.
   */
  @NonNull
  public final RecyclerView vlist;

  private FragApmodeChangeNetworkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangeNetwork, @NonNull RoundCornerButton btnConnect,
      @NonNull RelativeLayout btnLayout, @NonNull RelativeLayout container,
      @NonNull RefreshLayout swipeLayout, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader, @NonNull RecyclerView vlist) {
    this.rootView = rootView;
    this.btnChangeNetwork = btnChangeNetwork;
    this.btnConnect = btnConnect;
    this.btnLayout = btnLayout;
    this.container = container;
    this.swipeLayout = swipeLayout;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApmodeChangeNetworkViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApmodeChangeNetworkViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the call returns the layout root itself. When
    // attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_apmode_change_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApmodeChangeNetworkViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.btn_change_network;
      Button btnChangeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNetwork == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      RoundCornerButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Example: with btn_change_network, btn_connect, btn_layout and container found but
      // swipe_layout absent, id stays R.id.swipe_layout at the break, and the later checks never
      // run.
      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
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
      // The nested header binding is created before vlist is checked. If vlist is then missing,
      // this binding is simply dropped and the exception names R.id.vlist.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      id = R.id.vlist;
      RecyclerView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last. A root of another type throws ClassCastException even
      // when all eight children were found.
      return new FragApmodeChangeNetworkViewBinding((RelativeLayout) rootView, btnChangeNetwork,
          btnConnect, btnLayout, container, swipeLayout, tvLabel, binding_vheader, vlist);
    }
    // Reports the name of whichever id the loop last assigned, which is always the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
