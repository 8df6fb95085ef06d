/*
 * Holds direct references to the child views of the item_favorite_mix layout: a RecyclerView, a
 * Button, an image, a text view and a RelativeLayout container. Callers inflate through either
 * inflate overload or call bind on a view they already have. Both paths check the same five IDs in
 * a fixed order and fail on the first one that is missing. Because fields are final and set once,
 * the references stay tied to one view tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemFavoriteMixBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView itemFavoriteMixChildrenRv;

  @NonNull
  public final Button itemFavoriteMixSeeAll;

  @NonNull
  public final ImageView itemFavoriteMixSourceIcon;

  @NonNull
  public final TextView itemFavoriteMixSourceName;

  /**
   * Unlike the root, this container is found by its own ID in bind. It is a separate reference,
   * not an alias of rootView.
   */
  @NonNull
  public final RelativeLayout itemFavoriteSourceContainer;

  /**
   * Reachable only through bind, which guarantees that each view argument was found.
   */
  private ItemFavoriteMixBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView itemFavoriteMixChildrenRv, @NonNull Button itemFavoriteMixSeeAll,
      @NonNull ImageView itemFavoriteMixSourceIcon, @NonNull TextView itemFavoriteMixSourceName,
      @NonNull RelativeLayout itemFavoriteSourceContainer) {
    this.rootView = rootView;
    this.itemFavoriteMixChildrenRv = itemFavoriteMixChildrenRv;
    this.itemFavoriteMixSeeAll = itemFavoriteMixSeeAll;
    this.itemFavoriteMixSourceIcon = itemFavoriteMixSourceIcon;
    this.itemFavoriteMixSourceName = itemFavoriteMixSourceName;
    this.itemFavoriteSourceContainer = itemFavoriteSourceContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteMixBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the view is added manually
    // below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_favorite_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteMixBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block makes every failed lookup jump to the error path with id still set. For
    // example, a layout without item_favorite_mix_see_all exits after the RecyclerView lookup
    // succeeds, and the message names that button's ID.
    missingId: {
      id = R.id.item_favorite_mix_children_rv;
      RecyclerView itemFavoriteMixChildrenRv = rootView.findViewById(id);
      if (itemFavoriteMixChildrenRv == null) {
        break missingId;
      }

      id = R.id.item_favorite_mix_see_all;
      Button itemFavoriteMixSeeAll = rootView.findViewById(id);
      if (itemFavoriteMixSeeAll == null) {
        break missingId;
      }

      id = R.id.item_favorite_mix_source_icon;
      ImageView itemFavoriteMixSourceIcon = rootView.findViewById(id);
      if (itemFavoriteMixSourceIcon == null) {
        break missingId;
      }

      id = R.id.item_favorite_mix_source_name;
      TextView itemFavoriteMixSourceName = rootView.findViewById(id);
      if (itemFavoriteMixSourceName == null) {
        break missingId;
      }

      id = R.id.item_favorite_source_container;
      RelativeLayout itemFavoriteSourceContainer = rootView.findViewById(id);
      if (itemFavoriteSourceContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException once all five
      // lookups have passed.
      return new ItemFavoriteMixBinding((RelativeLayout) rootView, itemFavoriteMixChildrenRv,
          itemFavoriteMixSeeAll, itemFavoriteMixSourceIcon, itemFavoriteMixSourceName,
          itemFavoriteSourceContainer);
    }
    // The numeric ID is resolved to its resource name for the message, and the exception is thrown
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
