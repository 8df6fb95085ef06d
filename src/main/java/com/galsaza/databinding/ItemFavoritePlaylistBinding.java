/*
 * Collects the child views of the item_favorite_playlist layout into final fields: an icon, a
 * RelativeLayout of icons, a title and subtitle, four numbered image views, and the root itself as
 * vlayout. The inflate overloads inflate the layout and delegate to bind. bind checks eight child
 * IDs in a fixed order before building the binding. On the first ID that is absent, it throws an
 * exception naming that ID.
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

public final class ItemFavoritePlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * This RelativeLayout is looked up by ID and must exist; it is separate from the root.
   */
  @NonNull
  public final RelativeLayout favoriteIcons;

  @NonNull
  public final TextView itemFavSubtitle;

  @NonNull
  public final TextView itemFavTitle;

  /**
   * vicon1 through vicon4 are looked up one after another in bind, so a layout with only three of
   * them fails on vicon4.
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
   * Set from the root view in bind, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout vlayout;

  /**
   * Private. bind has already checked every argument for null before calling this.
   */
  private ItemFavoritePlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView favoriteIcon, @NonNull RelativeLayout favoriteIcons,
      @NonNull TextView itemFavSubtitle, @NonNull TextView itemFavTitle, @NonNull ImageView vicon1,
      @NonNull ImageView vicon2, @NonNull ImageView vicon3, @NonNull ImageView vicon4,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteIcons = favoriteIcons;
    this.itemFavSubtitle = itemFavSubtitle;
    this.itemFavTitle = itemFavTitle;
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
  public static ItemFavoritePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritePlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that addView below is the only place the view joins parent. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_favorite_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritePlaylistBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each break exits with id set to the failed lookup. For example, if vicon1 and vicon2 resolve
    // but vicon3 does not, the message names vicon3.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icons;
      RelativeLayout favoriteIcons = rootView.findViewById(id);
      if (favoriteIcons == null) {
        break missingId;
      }

      id = R.id.item_fav_subtitle;
      TextView itemFavSubtitle = rootView.findViewById(id);
      if (itemFavSubtitle == null) {
        break missingId;
      }

      id = R.id.item_fav_title;
      TextView itemFavTitle = rootView.findViewById(id);
      if (itemFavTitle == null) {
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

      // This cast throws ClassCastException if the root is not a RelativeLayout. The same root
      // object is then passed twice to the constructor, as rootView and as vlayout.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemFavoritePlaylistBinding((RelativeLayout) rootView, favoriteIcon, favoriteIcons,
          itemFavSubtitle, itemFavTitle, vicon1, vicon2, vicon3, vicon4, vlayout);
    }
    // Converts the integer ID to its resource name so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
