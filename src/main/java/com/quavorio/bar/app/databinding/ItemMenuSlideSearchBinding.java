/*
 * Gives typed access to the item_menu_slide_search layout: a search icon, an inner
 * item_menu_slide_search container and a text view, all under a RelativeLayout root. inflate
 * builds views from the resource and passes the root to bind. bind fills the holder's final fields
 * only after all three lookups succeed, and otherwise throws, naming the first missing id.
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

public final class ItemMenuSlideSearchBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView iconSearch;

  public final RelativeLayout itemMenuSlideSearch;

  public final TextView itemSlideSearchTv;

  private ItemMenuSlideSearchBinding(RelativeLayout rootView, ImageView iconSearch,
      RelativeLayout itemMenuSlideSearch, TextView itemSlideSearchTv) {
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
  public static ItemMenuSlideSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, root is the layout's top view, so bind searches the correct tree.
    // The parent is attached to only on request, and must then be non-null.
    View root = inflater.inflate(R.layout.item_menu_slide_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_search;
      // Lookups go icon, container, then text, so a layout missing both the icon and the text
      // reports only icon_search.
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.item_menu_slide_search;
      // The container id is searched below rootView, so this finds a child view even though the id
      // matches the layout's name, not the root view.
      RelativeLayout itemMenuSlideSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuSlideSearch == null) {
        break missingId;
      }

      id = R.id.item_slide_search_tv;
      TextView itemSlideSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSlideSearchTv == null) {
        break missingId;
      }

      // The holder keeps the bound root; a root other than a RelativeLayout throws
      // ClassCastException in this cast.
      return new ItemMenuSlideSearchBinding((RelativeLayout) rootView, iconSearch,
          itemMenuSlideSearch, itemSlideSearchTv);
    }
    // The int id left over from the failed step becomes a readable resource name in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
