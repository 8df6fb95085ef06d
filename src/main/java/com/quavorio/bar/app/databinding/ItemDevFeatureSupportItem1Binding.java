/*
 * Binds the item_dev_feature_support_item1 layout, exposing an ImageView and two RelativeLayouts
 * under a RelativeLayout root as final fields. The inflate overloads build the tree and pass it to
 * bind. bind looks up each child by ID in order, stops at the first one missing, and otherwise
 * builds the binding with the private constructor.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemDevFeatureSupportItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout viewForeground;

  /**
   * Private, so every instance comes from bind with all three children already checked non-null.
   */
  private ItemDevFeatureSupportItem1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.ivIcon = ivIcon;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevFeatureSupportItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevFeatureSupportItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached afterward when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dev_feature_support_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevFeatureSupportItem1Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A missing child breaks out with id set to it: if iv_icon is absent, view_foreground is not
    // searched and iv_icon is reported.
    missingId: {
      id = R.id.body_layout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemDevFeatureSupportItem1Binding((RelativeLayout) rootView, bodyLayout, ivIcon,
          viewForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
