/*
 * Looks up the views of the exit dialog layout, keeps them in final fields and exposes the
 * RelativeLayout root through getRoot. Both inflate overloads end in bind. bind walks the required
 * IDs in a fixed order and either builds the binding from all of them or throws, naming the first
 * ID it could not find. No data or listeners are attached here; callers wire the buttons
 * themselves.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutGoogleAssistantExitDlgViewBinding implements ViewBinding {
  /**
   * Private because the root is exposed only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvTitle;

  private LayoutGoogleAssistantExitDlgViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull Button btnCancel, @NonNull Button btnEnable,
      @NonNull RelativeLayout container, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView ivLogo, @NonNull TextView tvLabel1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnCancel = btnCancel;
    this.btnEnable = btnEnable;
    this.container = container;
    this.headerLayout = headerLayout;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleAssistantExitDlgViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleAssistantExitDlgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, so the call returns the layout's own root rather
    // than the parent; the parent, when given, still supplies layout params. A non-null parent is
    // required whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_google_assistant_exit_dlg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleAssistantExitDlgViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the lookup, so breaking out of this block leaves id at
    // the first missing view, and the message below names that view.
    missingId: {
      id = R.id.btm_layout;
      RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root itself must be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new LayoutGoogleAssistantExitDlgViewBinding((RelativeLayout) rootView, btmLayout,
          btnCancel, btnEnable, container, headerLayout, ivLogo, tvLabel1, tvTitle);
    }
    // Example: if btn_enable is absent, id still holds R.id.btn_enable, and the exception text
    // ends with its full resource name in package:id/btn_enable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
