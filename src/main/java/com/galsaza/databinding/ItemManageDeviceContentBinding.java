/*
 * Holds typed references into an inflated layout with a RelativeLayout root: a nested
 * RelativeLayout, an ImageView and two TextViews. Callers get an instance either by inflating the
 * layout through inflate or by passing an already inflated root to bind. bind checks all four IDs
 * in turn and either constructs the binding or throws, so instances are only ever complete.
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

/**
 * A view binding for the layout file {@code item_manage_device_content.xml}. This class can
 * be used to access views and resources within the layout file more
 * directly.
 */
public final class ItemManageDeviceContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemManageDeviceContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull ImageView ivIcon, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.ivIcon = ivIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManageDeviceContentBinding inflate(@NonNull LayoutInflater inflater) {
    // This form is the same as inflating with a null parent and no attaching; the caller decides
    // where to add getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageDeviceContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_manage_device_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageDeviceContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants, so a view with a matching ID anywhere
      // in that tree satisfies the lookup, including the root itself.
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

      return new ItemManageDeviceContentBinding((RelativeLayout) rootView, bodyLayout, ivIcon,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because a missing view is reported here, a layout edited to drop or rename one of these IDs
    // fails at bind time rather than when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
