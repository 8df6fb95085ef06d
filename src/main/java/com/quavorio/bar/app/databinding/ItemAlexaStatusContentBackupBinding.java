/*
 * Binds a list-item layout with a RelativeLayout root to nine typed child references, three of
 * them nested RelativeLayouts. inflate builds the view and hands it to bind, and bind alone can
 * wrap a view inflated elsewhere. bind looks up the children by id one after another and stops at
 * the first that is missing, so a constructed binding holds only non-null references. getRoot
 * returns the view that bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemAlexaStatusContentBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivEllipse;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemAlexaStatusContentBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView icMore, @NonNull ImageView ivEllipse, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvOtherTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.contentLayout = contentLayout;
    this.icMore = icMore;
    this.ivEllipse = ivEllipse;
    this.ivIcon = ivIcon;
    this.titleLayout = titleLayout;
    this.tvOtherTitle = tvOtherTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaStatusContentBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaStatusContentBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the item view, not the parent. When attaching is
    // asked for, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alexa_status_content_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaStatusContentBackupBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; its last value is what the exception reports.
    int id;
    missingId: {
      // Lookups run in this order and the first failure wins. If iv_ellipse were the only id
      // absent, body_layout, content_layout and ic_more are found, the break leaves id at
      // R.id.iv_ellipse, and the message names that view while the rest are never looked up.
      id = R.id.body_layout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.iv_ellipse;
      ImageView ivEllipse = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipse == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_other_title;
      TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout, because the
      // lookups above only checked for the children.
      return new ItemAlexaStatusContentBackupBinding((RelativeLayout) rootView, bodyLayout,
          contentLayout, icMore, ivEllipse, ivIcon, titleLayout, tvOtherTitle, tvSubTitle, tvTitle);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
