/*
 * Provides typed references into the ble_connecting_wifi_view layout, whose RelativeLayout root
 * holds a Barrier, a Guideline, a DotLoadingImageView and four more children. A root reaches bind
 * either from inflate or from the caller. bind fetches the seven children by id, checks each for
 * null in a set order and, when all exist, passes them to the private constructor. Nothing else is
 * stored, and no method here changes a view.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.DotLoadingImageView;

public final class BleConnectingWifiViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView ivClose;

  /**
   * The view under R.id.progressbar must be a DotLoadingImageView, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final DotLoadingImageView progressbar;

  @NonNull
  public final TextView tvLabel;

  /**
   * Only bind calls this, so every argument has passed its null check.
   */
  private BleConnectingWifiViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline, @NonNull ImageView icLocation, @NonNull ImageView ivClose,
      @NonNull DotLoadingImageView progressbar, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.container = container;
    this.guideline = guideline;
    this.icLocation = icLocation;
    this.ivClose = ivClose;
    this.progressbar = progressbar;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleConnectingWifiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleConnectingWifiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so the result is always the layout root
    // that bind needs. A requested attachment is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ble_connecting_wifi_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because checks stop at the first null, a layout missing both guideline and progressbar reports
   * only guideline, the third id tried.
   */
  @NonNull
  public static BleConnectingWifiViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      return new BleConnectingWifiViewBinding((RelativeLayout) rootView, barrier, container,
          guideline, icLocation, ivClose, progressbar, tvLabel);
    }
    // Runs only after a break. The resource name lookup turns id, the one that failed, into text
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
