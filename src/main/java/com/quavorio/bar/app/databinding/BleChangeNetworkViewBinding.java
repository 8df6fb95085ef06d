/*
 * Binds the ble_change_network_view layout, whose root must be a RelativeLayout, to eleven typed
 * child references, including a RecyclerView, a RefreshLayout and a Guideline. inflate loads the
 * layout and defers to bind. bind resolves each child by id and builds the object through the
 * private constructor only when all eleven are found. No state is kept besides the references,
 * which point at the live views in the inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class BleChangeNetworkViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are views inside this tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnChangeNetwork;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvOtherNetwork;

  @NonNull
  public final RecyclerView vlist;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private BleChangeNetworkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChangeNetwork, @NonNull Button btnConnect,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout layoutHeader,
      @NonNull RefreshLayout swipeLayout, @NonNull TextView tvLabel,
      @NonNull TextView tvOtherNetwork, @NonNull RecyclerView vlist) {
    this.rootView = rootView;
    this.btnChangeNetwork = btnChangeNetwork;
    this.btnConnect = btnConnect;
    this.container = container;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.layoutHeader = layoutHeader;
    this.swipeLayout = swipeLayout;
    this.tvLabel = tvLabel;
    this.tvOtherNetwork = tvOtherNetwork;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleChangeNetworkViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleChangeNetworkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while never attaching lets the layout's root read its layout params from
    // parent. Attachment, when asked for, happens separately so bind still gets the root. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.ble_change_network_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in alphabetical order of the id names, and the first miss wins. If only
   * tv_other_network and vlist were absent, the error names tv_other_network.
   */
  @NonNull
  public static BleChangeNetworkViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_change_network;
      // findChildViewById searches below rootView and the result is cast to the declared type. A
      // view with this id but another class throws ClassCastException here instead of the
      // missing-view error.
      Button btnChangeNetwork = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNetwork == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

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

      id = R.id.tv_other_network;
      TextView tvOtherNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherNetwork == null) {
        break missingId;
      }

      id = R.id.vlist;
      RecyclerView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new BleChangeNetworkViewBinding((RelativeLayout) rootView, btnChangeNetwork, btnConnect,
          container, guideline, ivBack, ivClose, layoutHeader, swipeLayout, tvLabel,
          tvOtherNetwork, vlist);
    }
    // Only reached via break. getResourceName turns the failed numeric id into a readable name of
    // the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
