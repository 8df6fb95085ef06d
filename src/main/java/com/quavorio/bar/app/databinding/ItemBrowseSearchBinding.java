/*
 * Gives typed access to a search entry item: a search icon, an inner RelativeLayout and a label
 * text under a RelativeLayout root. inflate creates the view from item_browse_search and passes it
 * to bind. bind finds the three children in order and throws a NullPointerException naming the
 * first one it cannot find.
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

public final class ItemBrowseSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final RelativeLayout itemMenuSlideSearch;

  @NonNull
  public final TextView itemSlideSearchTv;

  /**
   * Private, so a binding only exists after bind has located all three children.
   */
  private ItemBrowseSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconSearch,
      @NonNull RelativeLayout itemMenuSlideSearch, @NonNull TextView itemSlideSearchTv) {
    this.rootView = rootView;
    this.iconSearch = iconSearch;
    this.itemMenuSlideSearch = itemMenuSlideSearch;
    this.itemSlideSearchTv = itemSlideSearchTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_browse_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseSearchBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.item_menu_slide_search;
      // This child is a RelativeLayout distinct from the root, found by its own id; a child of
      // another type fails the assignment with ClassCastException.
      RelativeLayout itemMenuSlideSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuSlideSearch == null) {
        break missingId;
      }

      id = R.id.item_slide_search_tv;
      TextView itemSlideSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSlideSearchTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the item layout's top view must be of that type.
      return new ItemBrowseSearchBinding((RelativeLayout) rootView, iconSearch, itemMenuSlideSearch,
          itemSlideSearchTv);
    }
    // Only reached after a failed lookup; id still holds that lookup's id, which becomes the
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
