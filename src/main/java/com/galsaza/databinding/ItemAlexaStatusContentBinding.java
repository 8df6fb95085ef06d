/*
 * Binds a RelativeLayout item root to nine required children: three nested RelativeLayouts, three
 * ImageViews and three TextViews. bind walks them in declaration order, so the first absent id
 * decides the error message even when later ones are also missing. Only when all nine are found
 * does it cast the root and call the private constructor, which stores each view in a final field.
 * Both inflate overloads end in bind, so inflating a mismatched layout fails the same way as
 * calling bind on it directly.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemAlexaStatusContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView ivEllipse;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemAlexaStatusContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView ivEllipse, @NonNull ImageView ivIcon, @NonNull ImageView ivMore,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvOtherTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.contentLayout = contentLayout;
    this.ivEllipse = ivEllipse;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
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
  public static ItemAlexaStatusContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form when there is no parent: the root is inflated without layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaStatusContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alexa_status_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaStatusContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before its lookup, which is how the error path knows which view was
    // missing. For example, if iv_icon and tv_title are both absent, the break after iv_icon runs
    // first, so only iv_icon is named.
    missingId: {
      id = R.id.body_layout;
      RelativeLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_ellipse;
      ImageView ivEllipse = rootView.findViewById(id);
      if (ivEllipse == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_other_title;
      TextView tvOtherTitle = rootView.findViewById(id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ten arguments must follow the constructor's parameter order. Several share a type, so
      // swapping two would still compile but would bind the wrong view.
      return new ItemAlexaStatusContentBinding((RelativeLayout) rootView, bodyLayout, contentLayout,
          ivEllipse, ivIcon, ivMore, titleLayout, tvOtherTitle, tvSubTitle, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException for an id missing from the resources, and
    // that exception then replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
