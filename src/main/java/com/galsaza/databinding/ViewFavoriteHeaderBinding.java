/*
 * Gives typed access to a RelativeLayout header with a back ImageView and a title TextView. Both
 * inflate overloads build the tree and pass its root to bind. bind can also be used alone. bind
 * looks up the two children by id and uses the root itself as the container field. A missing child
 * raises a NullPointerException with its resource name.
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

public final class ViewFavoriteHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteHeaderBack;

  @NonNull
  public final TextView favoriteHeaderTitle;

  /**
   * Not looked up by id: bind assigns the root here, so this field and getRoot() are the same
   * view.
   */
  @NonNull
  public final RelativeLayout spotifyHeaderContainer;

  private ViewFavoriteHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView favoriteHeaderBack, @NonNull TextView favoriteHeaderTitle,
      @NonNull RelativeLayout spotifyHeaderContainer) {
    this.rootView = rootView;
    this.favoriteHeaderBack = favoriteHeaderBack;
    this.favoriteHeaderTitle = favoriteHeaderTitle;
    this.spotifyHeaderContainer = spotifyHeaderContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFavoriteHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. attachToRoot stays false so inflate hands
    // back the header root, not the parent.
    View root = inflater.inflate(R.layout.view_favorite_header, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFavoriteHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    // Back is checked before title, so when both are absent, R.id.favorite_header_back is the id
    // reported.
    missingId: {
      id = R.id.favorite_header_back;
      ImageView favoriteHeaderBack = rootView.findViewById(id);
      if (favoriteHeaderBack == null) {
        break missingId;
      }

      id = R.id.favorite_header_title;
      TextView favoriteHeaderTitle = rootView.findViewById(id);
      if (favoriteHeaderTitle == null) {
        break missingId;
      }

      // Cast rather than found, so it cannot be missing. A root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout spotifyHeaderContainer = (RelativeLayout) rootView;

      return new ViewFavoriteHeaderBinding((RelativeLayout) rootView, favoriteHeaderBack,
          favoriteHeaderTitle, spotifyHeaderContainer);
    }
    // Reached only by a break. getResourceName turns the int id into package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
