/*
 * Binds the ble_researching_wifi_view layout into an object holding its RelativeLayout root and
 * eight child views as typed fields. inflate produces the tree and forwards its root to bind,
 * which is the only caller of the private constructor. bind searches for the children in a fixed
 * order and throws at the first one not found, so no instance exists with a missing view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.DotLoadingImageView;

public final class BleResearchingWifiViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutHeader;

  /**
   * A DotLoadingImageView bound under the id progressbar; bind casts the found view according to
   * the field type, not the id.
   */
  @NonNull
  public final DotLoadingImageView progressbar;

  @NonNull
  public final TextView tvLabel;

  /**
   * Stores the found views unchanged; reachable only through bind.
   */
  private BleResearchingWifiViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull ImageView icLocation, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutHeader, @NonNull DotLoadingImageView progressbar,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.container = container;
    this.guideline = guideline;
    this.icLocation = icLocation;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.layoutHeader = layoutHeader;
    this.progressbar = progressbar;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleResearchingWifiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleResearchingWifiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case, letting a given parent supply layout params; attaching is
    // done separately by addView.
    View root = inflater.inflate(R.layout.ble_researching_wifi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleResearchingWifiViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found. If iv_back and progressbar are both absent, iv_back is named.
    missingId: {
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

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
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

      id = R.id.progressbar;
      DotLoadingImageView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all eight children are found; the root cast here throws
      // ClassCastException if the root is not a RelativeLayout.
      return new BleResearchingWifiViewBinding((RelativeLayout) rootView, container, guideline,
          icLocation, ivBack, ivClose, layoutHeader, progressbar, tvLabel);
    }
    // Turns the integer id into its resource name, so the message names the absent view, ending
    // for example in id/layout_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
