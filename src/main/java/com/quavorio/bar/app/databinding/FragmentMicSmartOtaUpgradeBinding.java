/*
 * Holds typed references to the mic OTA upgrade screen's views: the back arrow, device and alert
 * images, status and transfer layouts, the warning and remaining-minutes texts and a
 * ComponentTextProgressBar. inflate creates the layout and delegates to bind, which looks up all
 * eleven children under the root in a fixed order and stops at the first one it cannot find. A
 * binding is built only when every field can be set, which is what allows each field to be marked
 * NonNull.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentTextProgressBar;

public final class FragmentMicSmartOtaUpgradeBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout, rather than a child looked up by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final ConstraintLayout layoutStatus;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final LinearLayout layoutTransInfo;

  @NonNull
  public final TextView tvDoNotTurnOffProductOrUnplugPowerCable;

  @NonNull
  public final TextView tvRemainingMinutes;

  @NonNull
  public final ComponentTextProgressBar tvTransProgress;

  @NonNull
  public final TextView tvTransferring;

  private FragmentMicSmartOtaUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDevice, @NonNull ImageView ivAlert, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutDevice, @NonNull ConstraintLayout layoutStatus,
      @NonNull ConstraintLayout layoutTitleBar, @NonNull LinearLayout layoutTransInfo,
      @NonNull TextView tvDoNotTurnOffProductOrUnplugPowerCable, @NonNull TextView tvRemainingMinutes,
      @NonNull ComponentTextProgressBar tvTransProgress, @NonNull TextView tvTransferring) {
    this.rootView = rootView;
    this.imgDevice = imgDevice;
    this.ivAlert = ivAlert;
    this.ivBack = ivBack;
    this.layoutDevice = layoutDevice;
    this.layoutStatus = layoutStatus;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutTransInfo = layoutTransInfo;
    this.tvDoNotTurnOffProductOrUnplugPowerCable = tvDoNotTurnOffProductOrUnplugPowerCable;
    this.tvRemainingMinutes = tvRemainingMinutes;
    this.tvTransProgress = tvTransProgress;
    this.tvTransferring = tvTransferring;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view passed to bind, the one whose children every field refers to.
    return rootView;
  }

  @NonNull
  public static FragmentMicSmartOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no parent layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicSmartOtaUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the parent only supplies layout params. addView
    // below then attaches, which means parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mic_smart_ota_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the layout lacks any of the eleven ids, so inflate either returns a full
    // binding or throws.
    return bind(root);
  }

  @NonNull
  public static FragmentMicSmartOtaUpgradeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.img_device;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_device;
      ConstraintLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_status;
      ConstraintLayout layoutStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatus == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      ConstraintLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.layout_trans_info;
      LinearLayout layoutTransInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransInfo == null) {
        break missingId;
      }

      id = R.id.tv_do_not_turn_off_product_or_unplug_power_cable;
      TextView tvDoNotTurnOffProductOrUnplugPowerCable = ViewBindings.findChildViewById(rootView, id);
      if (tvDoNotTurnOffProductOrUnplugPowerCable == null) {
        break missingId;
      }

      id = R.id.tv_remainingMinutes;
      TextView tvRemainingMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingMinutes == null) {
        break missingId;
      }

      id = R.id.tv_trans_progress;
      // The lookup is generic and takes its type from this variable, so a view of another class
      // under tv_trans_progress fails here with ClassCastException instead of yielding null.
      ComponentTextProgressBar tvTransProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTransProgress == null) {
        break missingId;
      }

      id = R.id.tv_transferring;
      TextView tvTransferring = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferring == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a ConstraintLayout.
      return new FragmentMicSmartOtaUpgradeBinding((ConstraintLayout) rootView, imgDevice, ivAlert,
          ivBack, layoutDevice, layoutStatus, layoutTitleBar, layoutTransInfo,
          tvDoNotTurnOffProductOrUnplugPowerCable, tvRemainingMinutes, tvTransProgress,
          tvTransferring);
    }
    // id holds the last id tried. For example, if img_device and iv_alert are found but iv_back is
    // not, the message carries iv_back's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
