/*
 * Holds typed references to the mic OTA upgrade failure screen: the try-again and update-later
 * controls, back arrow, device and alert images, content texts and their layouts. It follows the
 * same inflate-then-bind path. bind searches for eleven children under the root in declaration
 * order and builds the binding only when all are found; otherwise it throws with the first missing
 * id.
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
import com.quavorio.widget.RoundCornerButton;

public final class FragmentMicSmartOtaUpgradeFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerButton btnTryAgain;

  /**
   * Typed as TextView, so the lookup in bind accepts any TextView or subclass under
   * btn_update_later, and callers get only TextView methods.
   */
  @NonNull
  public final TextView btnUpdateLater;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutContents;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final TextView tvContentsContent;

  @NonNull
  public final TextView tvContentsTitle;

  private FragmentMicSmartOtaUpgradeFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerButton btnTryAgain, @NonNull TextView btnUpdateLater,
      @NonNull ImageView imgDevice, @NonNull ImageView ivAlert, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutContents, @NonNull ConstraintLayout layoutControl,
      @NonNull ConstraintLayout layoutDevice, @NonNull ConstraintLayout layoutTitleBar,
      @NonNull TextView tvContentsContent, @NonNull TextView tvContentsTitle) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.btnUpdateLater = btnUpdateLater;
    this.imgDevice = imgDevice;
    this.ivAlert = ivAlert;
    this.ivBack = ivBack;
    this.layoutContents = layoutContents;
    this.layoutControl = layoutControl;
    this.layoutDevice = layoutDevice;
    this.layoutTitleBar = layoutTitleBar;
    this.tvContentsContent = tvContentsContent;
    this.tvContentsTitle = tvContentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMicSmartOtaUpgradeFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicSmartOtaUpgradeFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout params, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mic_smart_ota_upgrade_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws when any of the eleven ids is absent, so no partially filled binding is ever
    // returned.
    return bind(root);
  }

  @NonNull
  public static FragmentMicSmartOtaUpgradeFailedBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btn_try_again;
      // The lookup is generic, so a view of another class under btn_try_again fails at this
      // assignment with ClassCastException rather than producing null.
      RoundCornerButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.btn_update_later;
      TextView btnUpdateLater = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      // img_device, iv_alert, iv_back, layout_device and layout_title_bar are also looked up by
      // the upgrade screen's binding, but each search stays under its own root, so the two do not
      // clash.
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

      id = R.id.layout_contents;
      LinearLayout layoutContents = ViewBindings.findChildViewById(rootView, id);
      if (layoutContents == null) {
        break missingId;
      }

      id = R.id.layout_control;
      ConstraintLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_device;
      ConstraintLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      ConstraintLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.tv_contents_content;
      TextView tvContentsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContentsContent == null) {
        break missingId;
      }

      id = R.id.tv_contents_title;
      TextView tvContentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentsTitle == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a ConstraintLayout.
      return new FragmentMicSmartOtaUpgradeFailedBinding((ConstraintLayout) rootView, btnTryAgain,
          btnUpdateLater, imgDevice, ivAlert, ivBack, layoutContents, layoutControl, layoutDevice,
          layoutTitleBar, tvContentsContent, tvContentsTitle);
    }
    // id still holds the failing lookup. For example, if btn_try_again exists but btn_update_later
    // does not, it is R.id.btn_update_later, and the message shows that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
