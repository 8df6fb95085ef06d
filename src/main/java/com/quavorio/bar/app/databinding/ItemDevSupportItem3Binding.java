/*
 * Gives typed access to three children of the item_dev_support_item3 layout: body_layout, tv_title
 * and view_foreground. inflate creates the tree detached, adds it to the parent only when asked,
 * and then passes the root to bind. bind looks up the children in that order and returns a new
 * instance only if all three are present. Otherwise it throws a NullPointerException naming the
 * first missing ID.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemDevSupportItem3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewForeground;

  private ItemDevSupportItem3Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bodyLayout, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewForeground) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.tvTitle = tvTitle;
    this.viewForeground = viewForeground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevSupportItem3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevSupportItem3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below instead of the inflater, because inflating with attach
    // set to true would return the parent, not this layout's root. A null parent combined with
    // attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_dev_support_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevSupportItem3Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block to the shared error path, leaving id at the missing
    // child's ID. If tv_title is absent, view_foreground is never sought.
    missingId: {
      id = R.id.body_layout;
      RelativeLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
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

      // The root view must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemDevSupportItem3Binding((RelativeLayout) rootView, bodyLayout, tvTitle,
          viewForeground);
    }
    // Builds the message from the resource name of the last ID tried, which is the first one that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
