/*
 * Gives typed access to a layout item rooted in a RelativeLayout that contains a LinearLayout, an
 * ImageView and two TextViews. An instance is created only by bind after all four lookups succeed.
 * The inflate overloads inflate the layout, optionally attach it to a parent and then call bind,
 * so both entry points apply the same checks.
 */
package com.galsaza.databinding;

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

import com.galsaza.R;

/**
 * A view binding for the layout file {@code item_menu_content_rt_header.xml}. This class can
 * be used to access views and resources within the layout file more
 * directly.
 */
public final class ItemMenuContentRtHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout acceptLayout;

  @NonNull
  public final ImageView ivAssignMoment;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  private ItemMenuContentRtHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout acceptLayout, @NonNull ImageView ivAssignMoment,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2) {
    this.rootView = rootView;
    this.acceptLayout = acceptLayout;
    this.ivAssignMoment = ivAssignMoment;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuContentRtHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout parameters, for callers that add
    // it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuContentRtHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menu_content_rt_header, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, because parent is used without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuContentRtHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.accept_layout;
      LinearLayout acceptLayout = rootView.findViewById(id);
      if (acceptLayout == null) {
        break missingId;
      }

      id = R.id.iv_assign_moment;
      ImageView ivAssignMoment = rootView.findViewById(id);
      if (ivAssignMoment == null) {
        break missingId;
      }

      // The labels are checked in the order tv_label_1 then tv_label_2; if both are absent, only
      // tv_label_1 is reported.
      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = rootView.findViewById(id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // A root of any other class fails this cast with ClassCastException after the lookups have
      // already succeeded.
      return new ItemMenuContentRtHeaderBinding((RelativeLayout) rootView, acceptLayout,
          ivAssignMoment, tvLabel1, tvLabel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
