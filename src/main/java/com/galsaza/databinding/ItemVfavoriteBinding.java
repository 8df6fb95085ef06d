/*
 * Binds the item_vfavorite layout: two image views, a CircleImageView, a title text and the root
 * RelativeLayout, which is exposed a second time as vlayout. bind finds the four children by ID in
 * order and throws naming the first one missing. It takes vlayout straight from the root without
 * any lookup, so vlayout always equals getRoot().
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

import com.views.view.CircleImageView;
import com.galsaza.R;

public final class ItemVfavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * The lookup for this field is typed as CircleImageView, so the view with ID
   * favorite_icon_circle must be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView favoriteIconCircle;

  @NonNull
  public final TextView itemFavTitle;

  @NonNull
  public final ImageView itemSourceIcon;

  @NonNull
  public final RelativeLayout vlayout;

  private ItemVfavoriteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView favoriteIcon,
      @NonNull CircleImageView favoriteIconCircle, @NonNull TextView itemFavTitle,
      @NonNull ImageView itemSourceIcon, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteIconCircle = favoriteIconCircle;
    this.itemFavTitle = itemFavTitle;
    this.itemSourceIcon = itemSourceIcon;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVfavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVfavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView that follows rather than by the inflater, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_vfavorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVfavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the error can name the view that was not found.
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

      // No ID lookup happens for the root, so vlayout and rootView are the same object.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemVfavoriteBinding((RelativeLayout) rootView, favoriteIcon, favoriteIconCircle,
          itemFavTitle, itemSourceIcon, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
