/*
 * Gives typed access to the views of the OTA version-info layout. These are the update control, an
 * alert icon, a learn-more text and a warning text, alongside the title bar, device and what's-new
 * sections. inflate inflates the layout resource and hands the root to bind. bind resolves each of
 * the twelve child views by id in declaration order and returns a binding only when all are
 * present. The first absent id stops the lookups and is reported in a NullPointerException; no
 * state is kept beyond the view references.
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

public final class FragmentMicSmartOtaVersionInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it must be a ConstraintLayout because bind casts the incoming view
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so the view found under btn_update must be a TextView or a subclass,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView btnUpdate;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final ImageView ivAlert;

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
  public final TextView tvContentsLearnMore;

  @NonNull
  public final TextView tvContentsTitle;

  @NonNull
  public final TextView tvNotSatisfiedWarningTxt;

  /**
   * Only bind calls this, after every view has been found.
   */
  private FragmentMicSmartOtaVersionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnUpdate, @NonNull ImageView imgDevice, @NonNull ImageView ivAlert,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutControl,
      @NonNull ConstraintLayout layoutDevice, @NonNull ConstraintLayout layoutTitleBar,
      @NonNull LinearLayout layoutWhatsNew, @NonNull TextView tvContentsContent,
      @NonNull TextView tvContentsLearnMore, @NonNull TextView tvContentsTitle,
      @NonNull TextView tvNotSatisfiedWarningTxt) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.imgDevice = imgDevice;
    this.ivAlert = ivAlert;
    this.ivBack = ivBack;
    this.layoutControl = layoutControl;
    this.layoutDevice = layoutDevice;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutWhatsNew = layoutWhatsNew;
    this.tvContentsContent = tvContentsContent;
    this.tvContentsLearnMore = tvContentsLearnMore;
    this.tvContentsTitle = tvContentsTitle;
    this.tvNotSatisfiedWarningTxt = tvNotSatisfiedWarningTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the caller places getRoot() itself.
   */
  @NonNull
  public static FragmentMicSmartOtaVersionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMicSmartOtaVersionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout params. Attach is false so the returned view is the
    // inflated root itself. With attachToParent true and a null parent, the next line throws.
    View root = inflater.inflate(R.layout.fragment_mic_smart_ota_version_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMicSmartOtaVersionInfoBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up so the error path after the block can name it.
    int id;
    // A break from any check jumps to the code after this block; the block cannot fall through,
    // because it ends in a return.
    missingId: {
      id = R.id.btn_update;
      // Lookups run in field order, so if several views are absent only the first one checked is
      // reported.
      TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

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

      id = R.id.tv_contents_learn_more;
      TextView tvContentsLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvContentsLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_contents_title;
      TextView tvContentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentsTitle == null) {
        break missingId;
      }

      id = R.id.tv_not_satisfied_warning_txt;
      TextView tvNotSatisfiedWarningTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSatisfiedWarningTxt == null) {
        break missingId;
      }

      // All twelve lookups succeeded; the cast to ConstraintLayout throws if the root is of
      // another type.
      return new FragmentMicSmartOtaVersionInfoBinding((ConstraintLayout) rootView, btnUpdate,
          imgDevice, ivAlert, ivBack, layoutControl, layoutDevice, layoutTitleBar, layoutWhatsNew,
          tvContentsContent, tvContentsLearnMore, tvContentsTitle, tvNotSatisfiedWarningTxt);
    }
    // getResourceName maps the numeric id to its full resource name so the exception message
    // identifies which layout view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
