/*
 * Holds typed references to the views of a ConstraintLayout-rooted layout resource: three
 * ImageViews, a ProgressBar and a TextView. inflate builds the tree from the resource and passes
 * its root to bind, and bind can also be called directly on an existing tree. The root view
 * doubles as the batteryLayout field. Each of the five children is then found by id in turn, and
 * the first missing one is reported in a NullPointerException, so any returned binding has every
 * field filled.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutBatteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private rootView; both come from the view handed to bind.
   */
  @NonNull
  public final ConstraintLayout batteryLayout;

  @NonNull
  public final ImageView ivAcWithNoBattery;

  @NonNull
  public final ImageView ivBatteryBackground;

  @NonNull
  public final ImageView ivChannelLabel;

  @NonNull
  public final ProgressBar progressBatteryInfo;

  @NonNull
  public final TextView tvBatteryLabel;

  private LayoutBatteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout batteryLayout, @NonNull ImageView ivAcWithNoBattery,
      @NonNull ImageView ivBatteryBackground, @NonNull ImageView ivChannelLabel,
      @NonNull ProgressBar progressBatteryInfo, @NonNull TextView tvBatteryLabel) {
    this.rootView = rootView;
    this.batteryLayout = batteryLayout;
    this.ivAcWithNoBattery = ivAcWithNoBattery;
    this.ivBatteryBackground = ivBatteryBackground;
    this.ivChannelLabel = ivChannelLabel;
    this.progressBatteryInfo = progressBatteryInfo;
    this.tvBatteryLabel = tvBatteryLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the call returns the layout root, not the parent. Adding to
    // the parent happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatteryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // This field needs no lookup because the root itself is taken. A root that is not a
      // ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout batteryLayout = (ConstraintLayout) rootView;

      // From here on, id tracks the lookup in progress, and a null result breaks to the throw
      // after the block.
      id = R.id.iv_ac_with_no_battery;
      ImageView ivAcWithNoBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivAcWithNoBattery == null) {
        break missingId;
      }

      id = R.id.iv_battery_background;
      ImageView ivBatteryBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBatteryBackground == null) {
        break missingId;
      }

      id = R.id.iv_channel_label;
      ImageView ivChannelLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivChannelLabel == null) {
        break missingId;
      }

      id = R.id.progress_battery_info;
      ProgressBar progressBatteryInfo = ViewBindings.findChildViewById(rootView, id);
      if (progressBatteryInfo == null) {
        break missingId;
      }

      id = R.id.tv_battery_label;
      TextView tvBatteryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBatteryLabel == null) {
        break missingId;
      }

      return new LayoutBatteryBinding((ConstraintLayout) rootView, batteryLayout, ivAcWithNoBattery,
          ivBatteryBackground, ivChannelLabel, progressBatteryInfo, tvBatteryLabel);
    }
    // Reached only through a break, with id left at the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
