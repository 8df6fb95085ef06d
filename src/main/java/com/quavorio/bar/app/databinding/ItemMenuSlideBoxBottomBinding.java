/*
 * Gives typed access to the item_menu_slide_box_bottom layout, whose one required child is the
 * browse_box_bottom_rl container. inflate produces the view tree, and bind checks for the child
 * and pairs it with the RelativeLayout root in an immutable holder. A missing child ends in a
 * NullPointerException that names its id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemMenuSlideBoxBottomBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout browseBoxBottomRl;

  private ItemMenuSlideBoxBottomBinding(RelativeLayout rootView, RelativeLayout browseBoxBottomRl) {
    this.rootView = rootView;
    this.browseBoxBottomRl = browseBoxBottomRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideBoxBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideBoxBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater call never attaches, so root is this layout's top view. When attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_menu_slide_box_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideBoxBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.browse_box_bottom_rl;
      // A null result means no view with this id exists below the root, for example when a
      // different layout was passed to bind.
      RelativeLayout browseBoxBottomRl = ViewBindings.findChildViewById(rootView, id);
      if (browseBoxBottomRl == null) {
        break missingId;
      }

      // Fails with ClassCastException if the bound view's root is not a RelativeLayout.
      return new ItemMenuSlideBoxBottomBinding((RelativeLayout) rootView, browseBoxBottomRl);
    }
    // id still holds the failed lookup's value, so the message names the exact view that was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
