/*
 * Wraps the views of the ble_device_dialog layout in one object, with a typed field for each view,
 * so callers reach them without their own findViewById calls. Either inflate overload builds the
 * view tree and passes its root to bind, and bind is the only path to the private constructor.
 * bind looks up each child id in a fixed order and either returns a complete binding or throws, so
 * it never hands back a partly filled one. getRoot returns the RelativeLayout that holds the
 * dialog content.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.DotLoadingImageView;

public final class BleDeviceDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree; every public field below refers to a view found somewhere beneath
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bleInfo;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCloseAll;

  @NonNull
  public final Button btnConnect;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWarnIcon;

  @NonNull
  public final DotLoadingImageView loadingView;

  /**
   * Private, so a binding exists only after bind has found every view; each argument is stored as
   * given, with no further checks.
   */
  private BleDeviceDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView bleInfo,
      @NonNull TextView bleTitle, @NonNull Button btnCancel, @NonNull Button btnCloseAll,
      @NonNull Button btnConnect, @NonNull ConstraintLayout container, @NonNull Guideline guideline,
      @NonNull ImageView icLocation, @NonNull ImageView ivClose, @NonNull ImageView ivWarnIcon,
      @NonNull DotLoadingImageView loadingView) {
    this.rootView = rootView;
    this.bleInfo = bleInfo;
    this.bleTitle = bleTitle;
    this.btnCancel = btnCancel;
    this.btnCloseAll = btnCloseAll;
    this.btnConnect = btnConnect;
    this.container = container;
    this.guideline = guideline;
    this.icLocation = icLocation;
    this.ivClose = ivClose;
    this.ivWarnIcon = ivWarnIcon;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BleDeviceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params for the root, and nothing gets
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleDeviceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, even when a parent is given; the parent only supplies
    // layout params, and attaching is the separate addView step below, done before bind runs.
    View root = inflater.inflate(R.layout.ble_device_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleDeviceDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path, with id still
    // holding the identifier that was being searched for. Lookups run in field order, so if
    // btn_cancel and iv_close are both absent, only btn_cancel is named.
    missingId: {
      id = R.id.ble_info;
      TextView bleInfo = ViewBindings.findChildViewById(rootView, id);
      if (bleInfo == null) {
        break missingId;
      }

      id = R.id.ble_title;
      TextView bleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_close_all;
      Button btnCloseAll = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAll == null) {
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

      id = R.id.iv_warn_icon;
      ImageView ivWarnIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWarnIcon == null) {
        break missingId;
      }

      id = R.id.loading_view;
      DotLoadingImageView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new BleDeviceDialogBinding((RelativeLayout) rootView, bleInfo, bleTitle, btnCancel,
          btnCloseAll, btnConnect, container, guideline, icLocation, ivClose, ivWarnIcon,
          loadingView);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name, so the message ends in something like id/ble_title instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
