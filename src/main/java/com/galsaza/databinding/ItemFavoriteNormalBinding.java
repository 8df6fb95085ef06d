/*
 * Binds the item_favorite_normal layout to five typed child-view fields plus its RelativeLayout
 * root. The inflate overloads inflate the layout and pass the root to bind. bind looks up the
 * icon, circle icon, more button, subtitle and title in that order, and builds the binding only
 * when all five exist. A missing view ends the call with an exception that names the ID.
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

public final class ItemFavoriteNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemFavoriteNormalIcon;

  /**
   * CircleImageView comes from com.views.view, and bind requires it to exist next to the plain
   * ImageView icon.
   */
  @NonNull
  public final CircleImageView itemFavoriteNormalIconCircle;

  @NonNull
  public final ImageView itemFavoriteNormalMore;

  @NonNull
  public final TextView itemFavoriteNormalSubtitle;

  @NonNull
  public final TextView itemFavoriteNormalTitle;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ItemFavoriteNormalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemFavoriteNormalIcon,
      @NonNull CircleImageView itemFavoriteNormalIconCircle,
      @NonNull ImageView itemFavoriteNormalMore, @NonNull TextView itemFavoriteNormalSubtitle,
      @NonNull TextView itemFavoriteNormalTitle) {
    this.rootView = rootView;
    this.itemFavoriteNormalIcon = itemFavoriteNormalIcon;
    this.itemFavoriteNormalIconCircle = itemFavoriteNormalIconCircle;
    this.itemFavoriteNormalMore = itemFavoriteNormalMore;
    this.itemFavoriteNormalSubtitle = itemFavoriteNormalSubtitle;
    this.itemFavoriteNormalTitle = itemFavoriteNormalTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, narrowed from ViewBinding's View
    // return type.
    return rootView;
  }

  @NonNull
  public static ItemFavoriteNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: there is no parent, so the root's layout params are not derived from one,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attachment waits for the check
    // below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_favorite_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteNormalBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID of the lookup in progress. If item_favorite_normal_more is absent,
    // the break leaves id equal to R.id.item_favorite_normal_more, and the earlier icon lookups
    // are thrown away.
    missingId: {
      id = R.id.item_favorite_normal_icon;
      ImageView itemFavoriteNormalIcon = rootView.findViewById(id);
      if (itemFavoriteNormalIcon == null) {
        break missingId;
      }

      id = R.id.item_favorite_normal_icon_circle;
      CircleImageView itemFavoriteNormalIconCircle = rootView.findViewById(id);
      if (itemFavoriteNormalIconCircle == null) {
        break missingId;
      }

      id = R.id.item_favorite_normal_more;
      ImageView itemFavoriteNormalMore = rootView.findViewById(id);
      if (itemFavoriteNormalMore == null) {
        break missingId;
      }

      id = R.id.item_favorite_normal_subtitle;
      TextView itemFavoriteNormalSubtitle = rootView.findViewById(id);
      if (itemFavoriteNormalSubtitle == null) {
        break missingId;
      }

      id = R.id.item_favorite_normal_title;
      TextView itemFavoriteNormalTitle = rootView.findViewById(id);
      if (itemFavoriteNormalTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all lookups succeed. A root of another type
      // throws ClassCastException here.
      return new ItemFavoriteNormalBinding((RelativeLayout) rootView, itemFavoriteNormalIcon,
          itemFavoriteNormalIconCircle, itemFavoriteNormalMore, itemFavoriteNormalSubtitle,
          itemFavoriteNormalTitle);
    }
    // The message carries the full resource name of the first missing ID, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
