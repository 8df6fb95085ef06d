/*
 * Gives typed access to the child views of the inflated item_favorite_item_list layout, so callers
 * can use them without calling findViewById again. Both inflate overloads end in bind. bind
 * resolves each required ID once, stops at the first one it cannot find, and passes the views it
 * found to the private constructor. Every field is final and set only there, so a binding always
 * points at the view tree it was built from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.R;

public final class ItemFavoriteItemListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final CircleImageView favoriteIconCircle;

  @NonNull
  public final TextView itemFavSubtitle;

  @NonNull
  public final TextView itemFavTitle;

  @NonNull
  public final ImageView itemFavoriteMore;

  @NonNull
  public final ImageView itemSourceIcon;

  @NonNull
  public final LinearLayout subLl;

  /**
   * This is not a separate child: bind sets it to the root view, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout vlayout;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked each
   * argument for null.
   */
  private ItemFavoriteItemListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView favoriteIcon, @NonNull CircleImageView favoriteIconCircle,
      @NonNull TextView itemFavSubtitle, @NonNull TextView itemFavTitle,
      @NonNull ImageView itemFavoriteMore, @NonNull ImageView itemSourceIcon,
      @NonNull LinearLayout subLl, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteIconCircle = favoriteIconCircle;
    this.itemFavSubtitle = itemFavSubtitle;
    this.itemFavTitle = itemFavTitle;
    this.itemFavoriteMore = itemFavoriteMore;
    this.itemSourceIcon = itemSourceIcon;
    this.subLl = subLl;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type instead of View, so callers can use layout-specific methods
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ItemFavoriteItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // suited to the parent without adding the view yet. Attaching is done below only when asked,
    // so attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_favorite_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteItemListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving the block with break keeps id set to the lookup that failed. For example, if
    // favorite_icon and favorite_icon_circle resolve but item_fav_subtitle does not, id is
    // R.id.item_fav_subtitle and the two views already found are dropped.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon_circle;
      CircleImageView favoriteIconCircle = rootView.findViewById(id);
      if (favoriteIconCircle == null) {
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

      id = R.id.item_favorite_more;
      ImageView itemFavoriteMore = rootView.findViewById(id);
      if (itemFavoriteMore == null) {
        break missingId;
      }

      id = R.id.item_source_icon;
      ImageView itemSourceIcon = rootView.findViewById(id);
      if (itemSourceIcon == null) {
        break missingId;
      }

      id = R.id.sub_ll;
      LinearLayout subLl = rootView.findViewById(id);
      if (subLl == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a RelativeLayout, before
      // any binding is built.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemFavoriteItemListBinding((RelativeLayout) rootView, favoriteIcon,
          favoriteIconCircle, itemFavSubtitle, itemFavTitle, itemFavoriteMore, itemSourceIcon,
          subLl, vlayout);
    }
    // getResourceName turns the numeric ID into its resource name, so the error names the view's
    // ID in the layout rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
