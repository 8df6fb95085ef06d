/*
 * Wraps an inflated row whose root is a ConstraintLayout and exposes two ImageViews and two
 * TextViews as fields, found by id when the binding is created. inflate builds the view and hands
 * it to bind. bind either returns a binding with every view present or throws, naming the first id
 * it could not find.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * A view binding class for the item_registered_product_layout.xml layout file.
 */
public final class ItemRegisteredProductLayoutBinding implements ViewBinding {
  /**
   * The root passed to the constructor, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivProductImage;

  /**
   * The same object as rootView, because bind casts the root itself instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleDesc;

  private ItemRegisteredProductLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ImageView ivProductImage,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleDesc) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivProductImage = ivProductImage;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
    this.tvTitleDesc = tvTitleDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static ItemRegisteredProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is {@code null}.
   */
  @NonNull
  public static ItemRegisteredProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only supplies layout parameters. Attaching is
    // done separately by addView when it is requested.
    View root = inflater.inflate(R.layout.item_registered_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the specified {@code rootView} into a new instance of {@link ItemRegisteredProductLayoutBinding}.
   */
  @NonNull
  public static ItemRegisteredProductLayoutBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so that after a break the error message names the
    // missing view.
    int id;
    // Each lookup breaks out of this block on the first null, skipping the constructor and
    // reaching the throw below. Example: if iv_arrow is found but iv_product_image is not, id
    // still equals R.id.iv_product_image at the break.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_product_image;
      ImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      // Cast without a lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_desc;
      TextView tvTitleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDesc == null) {
        break missingId;
      }

      return new ItemRegisteredProductLayoutBinding((ConstraintLayout) rootView, ivArrow,
          ivProductImage, rootLayout, tvTitle, tvTitleDesc);
    }
    // getResourceName turns the saved id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
