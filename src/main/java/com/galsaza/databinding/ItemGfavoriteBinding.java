/*
 * Resolves the child views of the item_gfavorite layout into final fields: an icon, a title, a
 * source icon, four numbered image views, and the root RelativeLayout again as vlayout. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up seven IDs in a
 * fixed order. It builds the binding only when every lookup succeeds, and otherwise throws naming
 * the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemGfavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView itemFavTitle;

  @NonNull
  public final ImageView itemSourceIcon;

  /**
   * The four numbered image views are each required; bind checks them in the order vicon1, vicon2,
   * vicon3, vicon4.
   */
  @NonNull
  public final ImageView vicon1;

  @NonNull
  public final ImageView vicon2;

  @NonNull
  public final ImageView vicon3;

  @NonNull
  public final ImageView vicon4;

  /**
   * Assigned from the root in bind, so it is the same RelativeLayout as rootView rather than a
   * child.
   */
  @NonNull
  public final RelativeLayout vlayout;

  /**
   * Only bind constructs instances, and it passes views that were all found.
   */
  private ItemGfavoriteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView favoriteIcon,
      @NonNull TextView itemFavTitle, @NonNull ImageView itemSourceIcon, @NonNull ImageView vicon1,
      @NonNull ImageView vicon2, @NonNull ImageView vicon3, @NonNull ImageView vicon4,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.itemFavTitle = itemFavTitle;
    this.itemSourceIcon = itemSourceIcon;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGfavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGfavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. The explicit addView below is the only attachment, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gfavorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGfavoriteBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block sends every failed lookup to the error path. For example, if the first
    // three lookups succeed but vicon1 is missing, id is R.id.vicon1 and nothing is built.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.item_fav_title;
      TextView itemFavTitle = rootView.findViewById(id);
      if (itemFavTitle == null) {
        break missingId;
      }

      id = R.id.item_source_icon;
      ImageView itemSourceIcon = rootView.findViewById(id);
      if (itemSourceIcon == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = rootView.findViewById(id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = rootView.findViewById(id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = rootView.findViewById(id);
      if (vicon4 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout. The same object
      // then fills both rootView and vlayout.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemGfavoriteBinding((RelativeLayout) rootView, favoriteIcon, itemFavTitle,
          itemSourceIcon, vicon1, vicon2, vicon3, vicon4, vlayout);
    }
    // Turns the numeric ID into its resource name so the error shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
