/*
 * Holds direct references to the views of the dialog_enable_google_service layout, with no data
 * binding variables. inflate builds the view tree and hands it to bind, which looks up each
 * required child by id. bind stops at the first one absent and reports that id's resource name in
 * a NullPointerException. Only when all eight lookups succeed is the object built, so every field
 * is non-null afterwards.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class DialogEnableGoogleServiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RoundCornerButton btnOk;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout vheader;

  private DialogEnableGoogleServiceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull RoundCornerButton btnOk,
      @NonNull RelativeLayout container, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull TextView tvInfo1, @NonNull TextView tvTitle, @NonNull RelativeLayout vheader) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnOk = btnOk;
    this.container = container;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.tvInfo1 = tvInfo1;
    this.tvTitle = tvTitle;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnableGoogleServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is created detached and its root layout parameters are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnableGoogleServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attach false, and attaching is done by hand below. That way bind
    // receives the layout's own root, rather than the parent that inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.dialog_enable_google_service, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnableGoogleServiceBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress, so after a break it names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the error. The return
    // inside the block is the only way out on success.
    missingId: {
      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      RoundCornerButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      return new DialogEnableGoogleServiceBinding((LinearLayout) rootView, btnLayout, btnOk,
          container, ivBack, ivClose, tvInfo1, tvTitle, vheader);
    }
    // Example: if iv_back is absent, btn_layout, btn_ok and container are found first. id is
    // R.id.iv_back at the break, and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
