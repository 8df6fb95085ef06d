/*
 * Binds the item_search_history row layout, whose ConstraintLayout root holds a Guideline, three
 * ImageViews, a CircleImageView and two TextViews. The root also fills the itemContainer field, so
 * seven children are looked up. Both inflate overloads end in bind, which resolves them in order
 * and throws a NullPointerException naming the first missing id. The guideline is required like
 * the visible views, so removing it from the layout also breaks binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.views.view.CircleImageView;
import com.galsaza.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final CircleImageView ivCircle;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSource;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvSinger;

  private ItemSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout itemContainer,
      @NonNull ImageView ivAlbum, @NonNull CircleImageView ivCircle, @NonNull ImageView ivDelete,
      @NonNull ImageView ivSource, @NonNull TextView tvAlbum, @NonNull TextView tvSinger) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.itemContainer = itemContainer;
    this.ivAlbum = ivAlbum;
    this.ivCircle = ivCircle;
    this.ivDelete = ivDelete;
    this.ivSource = ivSource;
    this.tvAlbum = tvAlbum;
    this.tvSinger = tvSinger;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent; attaching,
    // if requested, is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The Guideline is checked first, so a layout missing it reports guideline even if later
      // views are also absent.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // itemContainer is the root itself rather than a child lookup, so it cannot be missing and
      // is the same object getRoot returns; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      // findViewById infers its return type from this assignment, so a view with this id that is
      // not a CircleImageView throws ClassCastException here rather than breaking to the
      // missing-view path.
      CircleImageView ivCircle = rootView.findViewById(id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_source;
      ImageView ivSource = rootView.findViewById(id);
      if (ivSource == null) {
        break missingId;
      }

      id = R.id.tv_album;
      TextView tvAlbum = rootView.findViewById(id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      TextView tvSinger = rootView.findViewById(id);
      if (tvSinger == null) {
        break missingId;
      }

      // Reaching this point means all seven lookups succeeded, so every field of the new binding
      // is non-null.
      return new ItemSearchHistoryBinding((ConstraintLayout) rootView, guideline, itemContainer,
          ivAlbum, ivCircle, ivDelete, ivSource, tvAlbum, tvSinger);
    }
    // id holds whichever of the seven lookups failed, and getResourceName expands it to
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
