/*
 * Gives typed access to the four children of the network list item layout: a background view, a
 * lock icon, a signal level icon and a name text. inflate creates the layout and hands its root to
 * bind. bind finds every child by id and fails with a NullPointerException naming the first absent
 * one.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * Holds only final references gathered at bind time; it reads no data and sets no listeners.
 */
public final class ItemBleChangeNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itBg;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView wifiLevel;

  @NonNull
  public final TextView wifiName;

  /**
   * Private, so an instance only exists after bind has found all four children.
   */
  private ItemBleChangeNetworkBinding(@NonNull ConstraintLayout rootView, @NonNull View itBg,
      @NonNull ImageView ivLock, @NonNull ImageView wifiLevel, @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.itBg = itBg;
    this.ivLock = ivLock;
    this.wifiLevel = wifiLevel;
    this.wifiName = wifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleChangeNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleChangeNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards applies the parent's layout
    // params while bind still works on the item root. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ble_change_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleChangeNetworkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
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

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // here rather than the missing-view error.
      return new ItemBleChangeNetworkBinding((ConstraintLayout) rootView, itBg, ivLock, wifiLevel,
          wifiName);
    }
    // Turns the numeric id left in id into its resource name, so the message shows which of the
    // four lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
