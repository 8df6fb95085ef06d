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
 * A view binding class for the item_other_registered_product_layout layout file.
 * This class provides a way to access the views defined in the corresponding layout file.
 * It implements the ViewBinding interface and holds references to the views with IDs
 * in the layout.
 */

public final class ItemOtherRegisteredProductLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView; // The root view of the layout.

  @NonNull
  public final ImageView ivArrow;  // Reference to the ImageView with ID "iv_arrow"
  @NonNull
  public final ImageView ivProductImage; // Reference to the ImageView with ID "iv_product_image"
  @NonNull
  public final ConstraintLayout rootLayout; // Reference to the top layout
  @NonNull
  public final TextView tvTitle; // Reference to the TextView with ID "tv_title"
  @NonNull
  public final TextView tvTitleDesc; // Reference to the TextView with ID "tv_title_desc"

  /**
   * bind passes the same object as both rootView and rootLayout, so both refer to the layout root.
   */
  private ItemOtherRegisteredProductLayoutBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ItemOtherRegisteredProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherRegisteredProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to inflate only for layout params. The view is added to it afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_other_registered_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A wrong root type is only caught at the rootLayout cast, after iv_arrow and iv_product_image.
   * A missing view among those two is reported first as a NullPointerException.
   */
  @NonNull
  public static ItemOtherRegisteredProductLayoutBinding bind(@NonNull View rootView) {
    int id;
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

      // Taken from the root by cast, not looked up, so it cannot be missing. No id is assigned
      // here, so the failure report for the other views is unaffected.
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

      return new ItemOtherRegisteredProductLayoutBinding((ConstraintLayout) rootView, ivArrow,
          ivProductImage, rootLayout, tvTitle, tvTitleDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
