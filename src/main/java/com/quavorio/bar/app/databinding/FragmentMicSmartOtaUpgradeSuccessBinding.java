/*
 * Gives typed access to the views of the OTA upgrade-success layout: one final field for each
 * required child view, plus the root ConstraintLayout. Both inflate overloads inflate the layout
 * resource and pass the result to bind. bind looks up each child by id in a fixed order and builds
 * the object only when every lookup succeeds. If any view is missing, bind throws instead of
 * returning a partly filled binding. Instances hold nothing but these view references.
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

public final class FragmentMicSmartOtaUpgradeSuccessBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts the passed view to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerButton btnDone;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final LinearLayout layoutWhatsNew;

  @NonNull
  public final TextView tvContentsContent;

  @NonNull
  public final TextView tvContentsTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private FragmentMicSmartOtaUpgradeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerButton btnDone, @NonNull ImageView imgDevice, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutControl, @NonNull ConstraintLayout layoutDevice,
      @NonNull ConstraintLayout layoutTitleBar, @NonNull LinearLayout layoutWhatsNew,
      @NonNull TextView tvContentsContent, @NonNull TextView tvContentsTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.imgDevice = imgDevice;
    this.ivBack = ivBack;
    this.layoutControl = layoutControl;
    this.layoutDevice = layoutDevice;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutWhatsNew = layoutWhatsNew;
    this.tvContentsContent = tvContentsContent;
    this.tvContentsTitle = tvContentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentMicSmartOtaUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicSmartOtaUpgradeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps root as the inflated view; attaching
    // through inflate would return the parent instead. parent still supplies the layout params.
    // When attachToParent is true, parent must be non-null because it is dereferenced on the next
    // line.
    View root = inflater.inflate(R.layout.fragment_mic_smart_ota_upgrade_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicSmartOtaUpgradeSuccessBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the code below knows which view was
    // absent.
    int id;
    // Each break leaves this labeled block, skipping the return and reaching the throw.
    missingId: {
      id = R.id.btn_done;
      // findChildViewById searches the views below rootView and yields null when none has this id.
      RoundCornerButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.img_device;
      ImageView imgDevice = ViewBindings.findChildViewById(rootView, id);
      if (imgDevice == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.layout_whats_new;
      LinearLayout layoutWhatsNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutWhatsNew == null) {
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

      // Reached only when all nine lookups returned views.
      return new FragmentMicSmartOtaUpgradeSuccessBinding((ConstraintLayout) rootView, btnDone,
          imgDevice, ivBack, layoutControl, layoutDevice, layoutTitleBar, layoutWhatsNew,
          tvContentsContent, tvContentsTitle);
    }
    // Turns the numeric id into its resource name, such as the entry for btn_done, so the message
    // names the layout view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
