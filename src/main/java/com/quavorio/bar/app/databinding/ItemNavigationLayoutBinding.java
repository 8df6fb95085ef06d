package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * A view binding class for the item_navigation_layout layout file.
 * This class provides a way to access the views defined in the corresponding layout file.
 * It implements the ViewBinding interface and holds references to the views with IDs
 * in the layout.
 */
public final class ItemNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView; // The root view of the layout.

  @NonNull
  public final TextView bleTitle; // Reference to the TextView with ID "ble_title"
  @NonNull
  public final ImageView ivBack;  // Reference to the ImageView with ID "iv_back"
  @NonNull
  public final ImageView ivClose; // Reference to the ImageView with ID "iv_close"

  private ItemNavigationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bleTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.bleTitle = bleTitle;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root have nothing to resolve against
   * and are not applied.
   */
  @NonNull
  public static ItemNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_navigation_layout, parent, false);
    // Callers passing true must also pass a non-null parent. The attach is done here after
    // inflation, not inside LayoutInflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ble_title, iv_back and iv_close in that order. The first absent one ends the search
   * and is reported as a NullPointerException with its resource name.
   */
  @NonNull
  public static ItemNavigationLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ble_title;
      TextView bleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemNavigationLayoutBinding((LinearLayout) rootView, bleTitle, ivBack, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
