/*
 * Binds the item_dev_feature_support_item2 layout, holding two ImageViews, a plain View and two
 * RelativeLayouts under a RelativeLayout root in final fields. Both inflate overloads hand the new
 * tree to bind. bind resolves the five children in a fixed order and fails on the first one
 * absent, so a returned binding always has every field set.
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

public final class ItemDevFeatureSupportItem2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  /**
   * Typed only as View, so bind accepts any widget under iv_empty and callers get just the View
   * API on it.
   */
  @NonNull
  public final View ivEmpty;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final RelativeLayout viewForeground;

  private ItemDevFeatureSupportItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull View ivEmpty, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.ivEmpty = ivEmpty;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevFeatureSupportItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevFeatureSupportItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by an explicit addView after inflation; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dev_feature_support_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevFeatureSupportItem2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Lookup order decides what is reported: with iv_icon_1 and view_foreground both missing, the
    // block exits at iv_icon_1 and the message names only it.
    missingId: {
      id = R.id.body_layout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      View ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Reached only after all five lookups are non-null; the cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new ItemDevFeatureSupportItem2Binding((RelativeLayout) rootView, bodyLayout, ivEmpty,
          ivIcon1, ivIcon2, viewForeground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
