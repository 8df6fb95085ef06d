/*
 * Holds typed references to the root and child views of the item_learn_more_stream_service layout,
 * including a constraint Barrier. bind looks up each child by id in a fixed order and throws,
 * naming the first one absent. inflate builds the tree, optionally attaches it, then binds it.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemLearnMoreStreamServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  /**
   * This is the same object as rootView, because bind takes it from the root instead of searching
   * the children.
   */
  @NonNull
  public final ConstraintLayout itemRootLayout;

  @NonNull
  public final ImageView ivItemLeft;

  @NonNull
  public final ImageView ivItemRight;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemNameSub;

  @NonNull
  public final TextView tvItemRight;

  private ItemLearnMoreStreamServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull ConstraintLayout itemRootLayout,
      @NonNull ImageView ivItemLeft, @NonNull ImageView ivItemRight, @NonNull TextView tvItemName,
      @NonNull TextView tvItemNameSub, @NonNull TextView tvItemRight) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.itemRootLayout = itemRootLayout;
    this.ivItemLeft = ivItemLeft;
    this.ivItemRight = ivItemRight;
    this.tvItemName = tvItemName;
    this.tvItemNameSub = tvItemNameSub;
    this.tvItemRight = tvItemRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearnMoreStreamServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearnMoreStreamServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for layout parameters. When attachToParent is true the
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_learn_more_stream_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearnMoreStreamServiceBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the view that was not found, and the message below names it.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the root itself is this layout. The cast
      // throws if the root is not a ConstraintLayout.
      ConstraintLayout itemRootLayout = (ConstraintLayout) rootView;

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

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_name_sub;
      TextView tvItemNameSub = ViewBindings.findChildViewById(rootView, id);
      if (tvItemNameSub == null) {
        break missingId;
      }

      id = R.id.tv_item_right;
      TextView tvItemRight = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRight == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded.
      return new ItemLearnMoreStreamServiceBinding((ConstraintLayout) rootView, barrierBottom,
          itemRootLayout, ivItemLeft, ivItemRight, tvItemName, tvItemNameSub, tvItemRight);
    }
    // getResourceName turns the failing id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
