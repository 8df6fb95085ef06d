/*
 * Binds the dialog_fragment_re_calibration layout to typed fields for its ConstraintLayout root
 * and six required child views. Both inflate overloads end in bind, and callers that already hold
 * an inflated view can call bind directly. bind resolves every child before it calls the private
 * constructor, so any instance it returns has all fields non-null. Otherwise it throws a
 * NullPointerException naming the first absent ID.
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
import com.galsaza.view.component.ComponentButton;

public final class DialogFragmentReCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentButton btnRecalibrate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTouchOutside;

  private DialogFragmentReCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentButton btnRecalibrate, @NonNull ImageView ivClose,
      @NonNull ImageView ivImage, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvTitle, @NonNull View viewTouchOutside) {
    this.rootView = rootView;
    this.btnRecalibrate = btnRecalibrate;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.viewTouchOutside = viewTouchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false and attaches by hand afterwards, because inflating with
   * attachment would return the parent while bind needs the layout's own root. Passing parent
   * still gives that root layout params suited to the container. A true flag with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static DialogFragmentReCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_re_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReCalibrationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and its ID is reported.
    int id;
    missingId: {
      // Checks run in field order, so if both iv_close and tv_title are absent, only iv_close is
      // named.
      id = R.id.btn_recalibrate;
      ComponentButton btnRecalibrate = ViewBindings.findChildViewById(rootView, id);
      if (btnRecalibrate == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_touch_outside;
      View viewTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchOutside == null) {
        break missingId;
      }

      // The root cast comes only after all six lookups succeed, so a missing child is reported
      // before a root that is not a ConstraintLayout could throw ClassCastException.
      return new DialogFragmentReCalibrationBinding((ConstraintLayout) rootView, btnRecalibrate,
          ivClose, ivImage, layoutContent, tvTitle, viewTouchOutside);
    }
    // id still holds the lookup that failed, and getResourceName renders it as package:id/entry,
    // so a missing iv_image gives a message ending in id/iv_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
