/*
 * Binds a RelativeLayout item root to five required children: a body RelativeLayout, two
 * ImageViews and two TextViews. bind looks them up in the order the fields are declared, stops at
 * the first one missing and reports it. Otherwise it hands the full set to the private
 * constructor, so a built binding never holds a null view. Callers reach bind through either
 * inflate overload, or call it directly on a view they already hold.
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

public final class ItemAlexaSettingContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemAlexaSettingContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull ImageView ivIcon, @NonNull ImageView ivMore,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaSettingContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout detached, so the root gets no layout params from its XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaSettingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_alexa_setting_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaSettingContentBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findViewById searches rootView and all of its descendants, so each child may sit at any
      // depth of the layout.
      id = R.id.body_layout;
      RelativeLayout bodyLayout = rootView.findViewById(id);
      if (bodyLayout == null) {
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

      // Reached only when all five lookups returned non-null. The root is cast here, after the
      // children have been checked, so a missing child is reported before a wrong root type.
      return new ItemAlexaSettingContentBinding((RelativeLayout) rootView, bodyLayout, ivIcon,
          ivMore, tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
