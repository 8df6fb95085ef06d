/*
 * Binds the item_dev_support_item1 layout: a RelativeLayout root holding a body layout, a
 * foreground layout, an image and two text views. Callers inflate with either inflate method, both
 * ending in bind, or bind a root they already have. bind resolves the five children in a fixed
 * order and constructs the binding only if every one is present; otherwise it throws with the name
 * of the first missing id.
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

public final class ItemDevSupportItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound to view_foreground, a RelativeLayout. It is checked last in bind, so it is named in an
   * error only after the other four are found.
   */
  @NonNull
  public final RelativeLayout viewForeground;

  private ItemDevSupportItem1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull ImageView icMore, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.icMore = icMore;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevSupportItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevSupportItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only; attachment follows below.
    View root = inflater.inflate(R.layout.item_dev_support_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevSupportItem1Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order here decides the reported id: body_layout, ic_more, tv_sub_title, tv_title, then
      // view_foreground.
      id = R.id.body_layout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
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

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ItemDevSupportItem1Binding((RelativeLayout) rootView, bodyLayout, icMore,
          tvSubTitle, tvTitle, viewForeground);
    }
    // The message carries the full resource name; for example, it ends in id/ic_more when only
    // body_layout was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
