/*
 * Wraps an inflated party-pad item whose LinearLayout root holds two images and a RelativeLayout.
 * Both inflate paths create the tree and call bind. bind resolves the three children by id in a
 * fixed order and either builds the binding or throws, naming the first missing id. getRoot
 * returns the LinearLayout root, which is separate from the nested layoutItem.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemCreatePartyPadCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemLeft;

  @NonNull
  public final ImageView ivItemRight;

  @NonNull
  public final RelativeLayout layoutItem;

  private ItemCreatePartyPadCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemLeft, @NonNull ImageView ivItemRight,
      @NonNull RelativeLayout layoutItem) {
    this.rootView = rootView;
    this.ivItemLeft = ivItemLeft;
    this.ivItemRight = ivItemRight;
    this.layoutItem = layoutItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreatePartyPadCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreatePartyPadCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when attachToParent is true, addView below
    // attaches to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_create_party_pad_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreatePartyPadCommonBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The order is iv_item_left, iv_item_right, layout_item. If the left image is missing, the
      // right one is never looked up.
      id = R.id.iv_item_left;
      ImageView ivItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLeft == null) {
        break missingId;
      }

      id = R.id.iv_item_right;
      ImageView ivItemRight = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRight == null) {
        break missingId;
      }

      id = R.id.layout_item;
      RelativeLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, unlike the RelativeLayout roots of the
      // neighbouring bindings.
      return new ItemCreatePartyPadCommonBinding((LinearLayout) rootView, ivItemLeft, ivItemRight,
          layoutItem);
    }
    // Only reached through a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
