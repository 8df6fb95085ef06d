/*
 * Binds frag_qobuz_favorite_artists with the same six required ids, lookup order and field types
 * as the albums binding; apart from the class, only the layout resource differs. inflate builds
 * the tree and calls bind. bind finds container, the included filter-and-sort view, vemptyHint,
 * vicon, vinfolayout and vlist, and wraps the included one in its binding. It then returns an
 * instance or throws for the first missing id.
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

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragQobuzFavoriteArtistsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * The binding wrapper for the included filter-and-sort layout, not the view itself.
   */
  @NonNull
  public final ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort;

  @NonNull
  public final TextView vemptyHint;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final PTRListView vlist;

  /**
   * Reachable only through bind, which calls it once every required view is found.
   */
  private FragQobuzFavoriteArtistsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container,
      @NonNull ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort,
      @NonNull TextView vemptyHint, @NonNull ImageView vicon,
      @NonNull RelativeLayout vinfolayout, @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.favoriteFavoriteFilterAndSort = favoriteFavoriteFilterAndSort;
    this.vemptyHint = vemptyHint;
    this.vicon = vicon;
    this.vinfolayout = vinfolayout;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzFavoriteArtistsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzFavoriteArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params; attaching waits for addView, so the tree bind sees
    // does not depend on attachToParent. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.frag_qobuz_favorite_artists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzFavoriteArtistsBinding bind(@NonNull View rootView) {
    // On the first missing view, control leaves the block and the exception names its id.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.favorite_favorite_filter_and_sort;
      View favoriteFavoriteFilterAndSort = rootView.findViewById(id);
      if (favoriteFavoriteFilterAndSort == null) {
        break missingId;
      }
      // Wrapped at once; if a later id such as vlist is missing, this binding is built and then
      // thrown away with the exception.
      ViewQobuzFilterAndSortBinding binding_favoriteFavoriteFilterAndSort = ViewQobuzFilterAndSortBinding.bind(favoriteFavoriteFilterAndSort);

      id = R.id.vemptyHint;
      TextView vemptyHint = rootView.findViewById(id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = rootView.findViewById(id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new FragQobuzFavoriteArtistsBinding((RelativeLayout) rootView, container,
          binding_favoriteFavoriteFilterAndSort, vemptyHint, vicon, vinfolayout, vlist);
    }
    // Example: with every id present except vicon, id stays at R.id.vicon, so the message ends
    // with id/vicon after the resource package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
