/*
 * Maps the item_menu_slide_box_top layout to a holder that exposes its RelativeLayout root and the
 * required browse_box_top_rl container. Either inflate overload builds the tree and passes it on
 * to bind. bind either returns the holder or throws, naming the id it could not find.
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

public final class ItemMenuSlideBoxTopBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout browseBoxTopRl;

  private ItemMenuSlideBoxTopBinding(RelativeLayout rootView, RelativeLayout browseBoxTopRl) {
    this.rootView = rootView;
    this.browseBoxTopRl = browseBoxTopRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideBoxTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideBoxTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; returning the unattached root keeps bind
    // working on this layout's own tree whether or not it is added afterwards.
    View root = inflater.inflate(R.layout.item_menu_slide_box_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideBoxTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.browse_box_top_rl;
      // The search covers only views below rootView, so another row in the same parent that uses
      // this id is not matched.
      RelativeLayout browseBoxTopRl = ViewBindings.findChildViewById(rootView, id);
      if (browseBoxTopRl == null) {
        break missingId;
      }

      // Cast assumes the layout root is a RelativeLayout and throws ClassCastException otherwise.
      return new ItemMenuSlideBoxTopBinding((RelativeLayout) rootView, browseBoxTopRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
