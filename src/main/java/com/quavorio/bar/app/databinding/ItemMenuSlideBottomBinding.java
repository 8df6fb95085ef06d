/*
 * Wraps the item_menu_slide_bottom layout in a holder with one required child, a RelativeLayout
 * found under browse_box_top_rl. inflate builds the tree and passes its root to bind. bind returns
 * the holder or throws, naming the missing id.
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

public final class ItemMenuSlideBottomBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout browseBoxTopRl;

  private ItemMenuSlideBottomBinding(RelativeLayout rootView, RelativeLayout browseBoxTopRl) {
    this.rootView = rootView;
    this.browseBoxTopRl = browseBoxTopRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row root itself, which is what bind must receive;
    // adding it to the parent is a separate optional step below.
    View root = inflater.inflate(R.layout.item_menu_slide_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.browse_box_top_rl;
      // The browse_box_top_rl id is also used by the box-top item layout, but each lookup searches
      // only below its own rootView, so the two rows never return each other's views.
      RelativeLayout browseBoxTopRl = ViewBindings.findChildViewById(rootView, id);
      if (browseBoxTopRl == null) {
        break missingId;
      }

      return new ItemMenuSlideBottomBinding((RelativeLayout) rootView, browseBoxTopRl);
    }
    // Reached only after the lookup fails; the resource entry name turns the numeric id into
    // readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
