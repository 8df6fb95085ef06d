/*
 * Binds item_navigation_layout, whose root is a LinearLayout holding a title text view, back and
 * close images, and a nested RelativeLayout. Both inflate overloads end in bind. bind finds the
 * four children by ID and builds the holder only when all are present; otherwise it throws with
 * the missing ID's name.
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

public final class ItemNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutNavigation;

  private ItemNavigationLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView bleTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull RelativeLayout layoutNavigation) {
    this.rootView = rootView;
    this.bleTitle = bleTitle;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.layoutNavigation = layoutNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout cast in bind, matching the narrower return type declared here.
    return rootView;
  }

  @NonNull
  public static ItemNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout's own root. When attachToParent
    // is true, addView attaches it to the parent afterwards.
    View root = inflater.inflate(R.layout.item_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNavigationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves the failing ID for the error path. If only
    // layout_navigation is absent, the three earlier views are found and the message names
    // layout_navigation.
    missingId: {
      id = R.id.ble_title;
      TextView bleTitle = rootView.findViewById(id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_navigation;
      RelativeLayout layoutNavigation = rootView.findViewById(id);
      if (layoutNavigation == null) {
        break missingId;
      }

      // Casting to LinearLayout requires the inflated or supplied root to be one; any other type
      // throws ClassCastException.
      return new ItemNavigationLayoutBinding((LinearLayout) rootView, bleTitle, ivBack, ivClose,
          layoutNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
