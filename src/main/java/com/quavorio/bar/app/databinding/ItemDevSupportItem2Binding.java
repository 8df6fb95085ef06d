/*
 * Wraps the views of the item_dev_support_item2 layout in one object so callers reach each child
 * through a typed final field instead of repeated lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up seven child IDs in a fixed order, from body_layout
 * to view_foreground, and creates the instance only when every one is found. The root must itself
 * be a RelativeLayout, because bind casts it. A missing child stops the lookups at the first gap
 * and throws a NullPointerException that names that ID's resource name. The fields are set once in
 * the private constructor and never reassigned.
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

public final class ItemDevSupportItem2Binding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private so that only getRoot exposes it, while each child
   * view is a public field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewForeground;

  private ItemDevSupportItem2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull ImageView icMore, @NonNull ImageView ivIcon,
      @NonNull TextView tvOtherTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.icMore = icMore;
    this.ivIcon = ivIcon;
    this.tvOtherTitle = tvOtherTitle;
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
  public static ItemDevSupportItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevSupportItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, yet the parent is still passed so the root's
    // layout params are built for it. Attaching is done by hand below, so bind always receives
    // this layout's root and not the parent. A null parent with attachToParent true fails with a
    // NullPointerException on addView.
    View root = inflater.inflate(R.layout.item_dev_support_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevSupportItem2Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out to the single throw below, with id
    // still holding the ID being sought. For example, if ic_more is absent, id equals R.id.ic_more
    // and iv_icon through view_foreground are never looked up.
    missingId: {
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

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.view_foreground;
      RelativeLayout viewForeground = ViewBindings.findChildViewById(rootView, id);
      if (viewForeground == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a RelativeLayout, even when
      // all seven children exist.
      return new ItemDevSupportItem2Binding((RelativeLayout) rootView, bodyLayout, icMore, ivIcon,
          tvOtherTitle, tvSubTitle, tvTitle, viewForeground);
    }
    // getResourceName turns the int ID into its full resource name, so the message shows a
    // readable ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
