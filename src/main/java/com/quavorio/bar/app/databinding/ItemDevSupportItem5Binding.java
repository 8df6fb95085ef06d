/*
 * Binds the item_dev_support_item5 layout, a RelativeLayout root around a ConstraintLayout body,
 * an iv_more_lan image and three TextViews, to typed final fields. inflate creates the tree
 * without attaching, adds it to the parent only on request, and hands the root to bind. bind looks
 * up body_layout, iv_more_lan, tv_sub_title, tv_time and tv_title in that order. It returns an
 * instance only when all five are found and otherwise throws a NullPointerException naming the
 * first missing one.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemDevSupportItem5Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up as a ConstraintLayout from the AndroidX constraint library, while the root is still
   * cast to RelativeLayout.
   */
  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ImageView ivMoreLan;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemDevSupportItem5Binding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout bodyLayout, @NonNull ImageView ivMoreLan,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.ivMoreLan = ivMoreLan;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevSupportItem5Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevSupportItem5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning this layout's root rather than the parent. The parent
    // is still used to build the root's layout params. A null parent with attachToParent true
    // fails on addView.
    View root = inflater.inflate(R.layout.item_dev_support_item5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevSupportItem5Binding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out to the throw below, with id set to the view that was not found. If
    // tv_time is missing, tv_title is never looked up.
    missingId: {
      id = R.id.body_layout;
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.iv_more_lan;
      ImageView ivMoreLan = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreLan == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view given to bind is not a RelativeLayout.
      return new ItemDevSupportItem5Binding((RelativeLayout) rootView, bodyLayout, ivMoreLan,
          tvSubTitle, tvTime, tvTitle);
    }
    // Reports the missing view by its resource name, resolved through the root view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
