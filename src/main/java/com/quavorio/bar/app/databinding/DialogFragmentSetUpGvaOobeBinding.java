/*
 * Gives typed access to the views of dialog_fragment_set_up_gva_oobe: a ConstraintLayout root and
 * seven required children, including two ImageViews and two TextViews. Construction runs through
 * bind, which either finds every child under the root and builds the object, or stops at the first
 * absent ID and throws. inflate only adds the inflation step before that, and can optionally
 * attach the result to a parent.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DialogFragmentSetUpGvaOobeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed to ConstraintLayout, the same type
   * the cast in bind requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSetUp;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTouchOutside;

  private DialogFragmentSetUpGvaOobeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSetUp, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull View viewTouchOutside) {
    this.rootView = rootView;
    this.btnSetUp = btnSetUp;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.layoutContent = layoutContent;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.viewTouchOutside = viewTouchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSetUpGvaOobeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentSetUpGvaOobeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_set_up_gva_oobe, parent, false);
    // Attaching happens after inflation and before bind, so the view is already in parent's
    // hierarchy when its children are looked up. A null parent with true here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSetUpGvaOobeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out and its ID is reported.
    int id;
    missingId: {
      // The seven checks run in the same order as the fields, so a layout lacking both tv_tips and
      // tv_title reports tv_tips.
      id = R.id.btn_set_up;
      Button btnSetUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSetUp == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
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

      // A root of a type other than ConstraintLayout passes every lookup but fails here with
      // ClassCastException instead of the missing-view error.
      return new DialogFragmentSetUpGvaOobeBinding((ConstraintLayout) rootView, btnSetUp, ivClose,
          ivLogo, layoutContent, tvTips, tvTitle, viewTouchOutside);
    }
    // The message uses the full resource name from getResourceName, in package:id/entry form, for
    // example ending in id/iv_logo, rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
