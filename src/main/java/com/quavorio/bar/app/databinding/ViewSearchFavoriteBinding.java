/*
 * Binds the search favorites layout: a LinearLayout root with six browse rows and six text labels
 * for albums, artists, liked songs, playlists, recently played and stations. Both inflate
 * overloads create the tree from view_search_favorite and route it through bind, which resolves
 * all twelve children by id and builds the binding through the private constructor. Callers then
 * read the public final fields, and getRoot returns the same LinearLayout that was bound.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ViewSearchFavoriteBinding implements ViewBinding {
  /**
   * Kept private; callers reach it only through getRoot, which returns the exact view passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout browseAlbumsLl;

  @NonNull
  public final LinearLayout browseArtistsLl;

  @NonNull
  public final LinearLayout browseLikesongsLl;

  @NonNull
  public final LinearLayout browsePlaylistsLl;

  @NonNull
  public final LinearLayout browseRecentlyLl;

  @NonNull
  public final LinearLayout browseStationLl;

  @NonNull
  public final TextView tvAlbums;

  @NonNull
  public final TextView tvArtists;

  @NonNull
  public final TextView tvLikedSongs;

  @NonNull
  public final TextView tvPlaylists;

  @NonNull
  public final TextView tvRecentlyPlayed;

  @NonNull
  public final TextView tvStations;

  /**
   * Private: instances are created only in bind, after each of the twelve lookups has returned a
   * non-null view.
   */
  private ViewSearchFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout browseAlbumsLl, @NonNull LinearLayout browseArtistsLl,
      @NonNull LinearLayout browseLikesongsLl, @NonNull LinearLayout browsePlaylistsLl,
      @NonNull LinearLayout browseRecentlyLl, @NonNull LinearLayout browseStationLl,
      @NonNull TextView tvAlbums, @NonNull TextView tvArtists, @NonNull TextView tvLikedSongs,
      @NonNull TextView tvPlaylists, @NonNull TextView tvRecentlyPlayed,
      @NonNull TextView tvStations) {
    this.rootView = rootView;
    this.browseAlbumsLl = browseAlbumsLl;
    this.browseArtistsLl = browseArtistsLl;
    this.browseLikesongsLl = browseLikesongsLl;
    this.browsePlaylistsLl = browsePlaylistsLl;
    this.browseRecentlyLl = browseRecentlyLl;
    this.browseStationLl = browseStationLl;
    this.tvAlbums = tvAlbums;
    this.tvArtists = tvArtists;
    this.tvLikedSongs = tvLikedSongs;
    this.tvPlaylists = tvPlaylists;
    this.tvRecentlyPlayed = tvRecentlyPlayed;
    this.tvStations = tvStations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root gets no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; false keeps the view detached until the explicit
    // addView below.
    View root = inflater.inflate(R.layout.view_search_favorite, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view tree inflated elsewhere; ViewBindings.findChildViewById searches the children
   * of rootView and their descendants, so an id carried by rootView itself is not matched.
   */
  @NonNull
  public static ViewSearchFavoriteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is declared outside the block so that after a break it still holds the id of the lookup
    // that failed.
    missingId: {
      // Lookups run in the same order as the constructor parameters; if browse_albums_ll and
      // tv_stations are both absent, only browse_albums_ll is reported.
      id = R.id.browse_albums_ll;
      LinearLayout browseAlbumsLl = ViewBindings.findChildViewById(rootView, id);
      if (browseAlbumsLl == null) {
        break missingId;
      }

      id = R.id.browse_artists_ll;
      LinearLayout browseArtistsLl = ViewBindings.findChildViewById(rootView, id);
      if (browseArtistsLl == null) {
        break missingId;
      }

      id = R.id.browse_likesongs_ll;
      LinearLayout browseLikesongsLl = ViewBindings.findChildViewById(rootView, id);
      if (browseLikesongsLl == null) {
        break missingId;
      }

      id = R.id.browse_playlists_ll;
      LinearLayout browsePlaylistsLl = ViewBindings.findChildViewById(rootView, id);
      if (browsePlaylistsLl == null) {
        break missingId;
      }

      id = R.id.browse_recently_ll;
      LinearLayout browseRecentlyLl = ViewBindings.findChildViewById(rootView, id);
      if (browseRecentlyLl == null) {
        break missingId;
      }

      id = R.id.browse_station_ll;
      LinearLayout browseStationLl = ViewBindings.findChildViewById(rootView, id);
      if (browseStationLl == null) {
        break missingId;
      }

      id = R.id.tv_albums;
      TextView tvAlbums = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbums == null) {
        break missingId;
      }

      id = R.id.tv_artists;
      TextView tvArtists = ViewBindings.findChildViewById(rootView, id);
      if (tvArtists == null) {
        break missingId;
      }

      id = R.id.tv_liked_songs;
      TextView tvLikedSongs = ViewBindings.findChildViewById(rootView, id);
      if (tvLikedSongs == null) {
        break missingId;
      }

      id = R.id.tv_playlists;
      TextView tvPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaylists == null) {
        break missingId;
      }

      id = R.id.tv_recently_played;
      TextView tvRecentlyPlayed = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlyPlayed == null) {
        break missingId;
      }

      id = R.id.tv_stations;
      TextView tvStations = ViewBindings.findChildViewById(rootView, id);
      if (tvStations == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown even though all twelve lookups succeeded.
      return new ViewSearchFavoriteBinding((LinearLayout) rootView, browseAlbumsLl, browseArtistsLl,
          browseLikesongsLl, browsePlaylistsLl, browseRecentlyLl, browseStationLl, tvAlbums,
          tvArtists, tvLikedSongs, tvPlaylists, tvRecentlyPlayed, tvStations);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which names the
    // missing view in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
