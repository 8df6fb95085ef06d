/*
 * Binds a RelativeLayout row to six required children (two image views, a CircleImageView, two
 * text views and a LinearLayout), plus the root itself as vlayout. Callers use an inflate overload
 * or bind. bind finds the six children by id in field order and reaches the private constructor
 * only when all are present; otherwise it throws NullPointerException naming the first absent id.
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

public final class ItemHfavoriteBinding implements ViewBinding {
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
  public final ImageView itemSourceIcon;

  @NonNull
  public final LinearLayout subLl;

  /**
   * Same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout vlayout;

  private ItemHfavoriteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView favoriteIcon,
      @NonNull CircleImageView favoriteIconCircle, @NonNull TextView itemFavSubtitle,
      @NonNull TextView itemFavTitle, @NonNull ImageView itemSourceIcon,
      @NonNull LinearLayout subLl, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteIconCircle = favoriteIconCircle;
    this.itemFavSubtitle = itemFavSubtitle;
    this.itemFavTitle = itemFavTitle;
    this.itemSourceIcon = itemSourceIcon;
    this.subLl = subLl;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHfavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHfavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; addView below attaches the root and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hfavorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHfavoriteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = rootView.findViewById(id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon_circle;
      // The variable's type sets the implicit cast, so a view with this id that is not a
      // CircleImageView throws ClassCastException.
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

      // The root is cast only after all six lookups, so a root of the wrong type that also lacks a
      // child reports the missing child first.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemHfavoriteBinding((RelativeLayout) rootView, favoriteIcon, favoriteIconCircle,
          itemFavSubtitle, itemFavTitle, itemSourceIcon, subLl, vlayout);
    }
    // With both item_fav_title and sub_ll absent, id is item_fav_title at the break, and
    // getResourceName expands it to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
