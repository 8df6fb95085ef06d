/*
 * Binds frag_qobuz_favorite_albums. The RelativeLayout root holds a container, an included
 * filter-and-sort view wrapped in its own binding, an empty-state hint, an icon, an info
 * RelativeLayout and a PTRListView. bind looks these up in that order and wraps the included view
 * as soon as it is found. It constructs the binding only when all six ids resolve; otherwise it
 * throws for the first id missing.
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

public final class FragQobuzFavoriteAlbumsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds the included view's binding, so its inner controls are reached through this field rather
   * than by id.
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
   * Private, so that instances come only from bind, after every lookup has returned a view.
   */
  private FragQobuzFavoriteAlbumsBinding(@NonNull RelativeLayout rootView,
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
  public static FragQobuzFavoriteAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzFavoriteAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root matching layout params. addView
    // then attaches it only on request, and a null parent with attachToParent set to true fails
    // there.
    View root = inflater.inflate(R.layout.frag_qobuz_favorite_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzFavoriteAlbumsBinding bind(@NonNull View rootView) {
    // On the first missing view, control leaves the block and the exception names its id.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.favorite_favorite_filter_and_sort;
      // Kept as a plain View because only its binding is stored.
      View favoriteFavoriteFilterAndSort = rootView.findViewById(id);
      if (favoriteFavoriteFilterAndSort == null) {
        break missingId;
      }
      // Built before vemptyHint, vicon, vinfolayout and vlist are checked, so a miss in any of
      // those throws after this binding exists, and the binding is discarded.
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

      // Requires the inflated root to be a RelativeLayout.
      return new FragQobuzFavoriteAlbumsBinding((RelativeLayout) rootView, container,
          binding_favoriteFavoriteFilterAndSort, vemptyHint, vicon, vinfolayout, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
