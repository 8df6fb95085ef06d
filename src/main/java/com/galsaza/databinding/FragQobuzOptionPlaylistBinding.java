/*
 * Wraps the frag_qobuz_option_playlist layout so callers reach its views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which finds each
 * required view under the root, turns the two included sub-layouts into their own binding objects,
 * and passes everything to the private constructor. An instance is only built when every listed
 * view exists; otherwise bind throws a NullPointerException naming the first missing ID. Fields
 * are set once and never reassigned, so one instance stays tied to one inflated view tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.R;

public final class FragQobuzOptionPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button createPlaylist;

  @NonNull
  public final ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort;

  @NonNull
  public final TextView vemptyHint;

  @NonNull
  public final TextView vfinish;

  @NonNull
  public final PTRGridView vgrid;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vinfolayout;

  private FragQobuzOptionPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull Button createPlaylist,
      @NonNull ViewQobuzFilterAndSortBinding favoriteFavoriteFilterAndSort,
      @NonNull TextView vemptyHint, @NonNull TextView vfinish, @NonNull PTRGridView vgrid,
      @NonNull ItemNavigationBarBinding vheader, @NonNull RelativeLayout vinfolayout) {
    this.rootView = rootView;
    this.container = container;
    this.createPlaylist = createPlaylist;
    this.favoriteFavoriteFilterAndSort = favoriteFavoriteFilterAndSort;
    this.vemptyHint = vemptyHint;
    this.vfinish = vfinish;
    this.vgrid = vgrid;
    this.vheader = vheader;
    this.vinfolayout = vinfolayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzOptionPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzOptionPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below; passing parent still
    // lets the inflater build layout params suited to it. When attachToParent is true, parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_qobuz_option_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzOptionPlaylistBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup so that, when a break leaves the block, it still holds
      // the ID of the view that was not found.
      id = R.id.container;
      RelativeLayout container;
      if ((container = rootView.findViewById(R.id.container)) == null) {
        break missingId;
      }

      id = R.id.create_playlist;
      Button createPlaylist;
      if ((createPlaylist = rootView.findViewById(R.id.create_playlist)) == null) {
        break missingId;
      }

      id = R.id.favorite_favorite_filter_and_sort;
      View favoriteFavoriteFilterAndSort;
      if ((favoriteFavoriteFilterAndSort = rootView.findViewById(R.id.favorite_favorite_filter_and_sort)) == null) {
        break missingId;
      }
      // The included layout's view is wrapped right after it is found, before the next lookup
      // starts.
      ViewQobuzFilterAndSortBinding binding_favoriteFavoriteFilterAndSort = ViewQobuzFilterAndSortBinding.bind(favoriteFavoriteFilterAndSort);

      id = R.id.vemptyHint;
      TextView vemptyHint;
      if ((vemptyHint = rootView.findViewById(R.id.vemptyHint)) == null) {
        break missingId;
      }

      id = R.id.vfinish;
      TextView vfinish;
      if ((vfinish = rootView.findViewById(R.id.vfinish)) == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid;
      if ((vgrid = rootView.findViewById(R.id.vgrid)) == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader;
      if ((vheader = rootView.findViewById(R.id.vheader)) == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout;
      if ((vinfolayout = rootView.findViewById(R.id.vinfolayout)) == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root passed in is not a RelativeLayout.
      return new FragQobuzOptionPlaylistBinding((RelativeLayout) rootView, container, createPlaylist,
          binding_favoriteFavoriteFilterAndSort, vemptyHint, vfinish, vgrid, binding_vheader,
          vinfolayout);
    }
    // Only reachable through a break. For example, if create_playlist is absent, lookup stops
    // there and the message names create_playlist even when later views are also missing.
    // getResourceName turns the integer ID into its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
