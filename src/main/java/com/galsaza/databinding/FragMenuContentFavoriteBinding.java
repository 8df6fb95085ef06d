/*
 * Holds typed references to the views of the frag_menu_content_favorite layout, whose root is a
 * FrameLayout. Either inflate overload builds the view tree and hands its root to bind. bind looks
 * up each child by id, checks that it exists and passes them all to the private constructor, so
 * every field of an instance is non-null. The root also serves as vmenuFavoriteContainer. A
 * missing child stops construction with a NullPointerException that names its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMenuContentFavoriteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView likesongsTitleTv;

  @NonNull
  public final LinearLayout llLikeSongContent;

  @NonNull
  public final LinearLayout llPlaylistContent;

  @NonNull
  public final LinearLayout llRecentyContent;

  @NonNull
  public final LinearLayout llStationContent;

  @NonNull
  public final RelativeLayout menuContentFavNomsg;

  @NonNull
  public final TextView playlistTv;

  @NonNull
  public final TextView recentlyTitleTv;

  @NonNull
  public final RecyclerView recyclerLikesong;

  @NonNull
  public final RecyclerView recyclerPlaylist;

  @NonNull
  public final RecyclerView recyclerRecentplay;

  @NonNull
  public final RecyclerView recyclerStation;

  @NonNull
  public final TextView seeAllLikesong;

  @NonNull
  public final TextView seeAllPlaylist;

  @NonNull
  public final TextView seeAllStation;

  @NonNull
  public final TextView stationTv;

  /**
   * Same object as rootView: bind assigns it from the root cast rather than from a lookup, so both
   * references point at one view.
   */
  @NonNull
  public final FrameLayout vmenuFavoriteContainer;

  /**
   * Private so that bind is the only way to build an instance; it stores the arguments as given
   * and relies on bind having null-checked each one.
   */
  private FragMenuContentFavoriteBinding(@NonNull FrameLayout rootView,
      @NonNull TextView likesongsTitleTv, @NonNull LinearLayout llLikeSongContent,
      @NonNull LinearLayout llPlaylistContent, @NonNull LinearLayout llRecentyContent,
      @NonNull LinearLayout llStationContent, @NonNull RelativeLayout menuContentFavNomsg,
      @NonNull TextView playlistTv, @NonNull TextView recentlyTitleTv,
      @NonNull RecyclerView recyclerLikesong, @NonNull RecyclerView recyclerPlaylist,
      @NonNull RecyclerView recyclerRecentplay, @NonNull RecyclerView recyclerStation,
      @NonNull TextView seeAllLikesong, @NonNull TextView seeAllPlaylist,
      @NonNull TextView seeAllStation, @NonNull TextView stationTv,
      @NonNull FrameLayout vmenuFavoriteContainer) {
    this.rootView = rootView;
    this.likesongsTitleTv = likesongsTitleTv;
    this.llLikeSongContent = llLikeSongContent;
    this.llPlaylistContent = llPlaylistContent;
    this.llRecentyContent = llRecentyContent;
    this.llStationContent = llStationContent;
    this.menuContentFavNomsg = menuContentFavNomsg;
    this.playlistTv = playlistTv;
    this.recentlyTitleTv = recentlyTitleTv;
    this.recyclerLikesong = recyclerLikesong;
    this.recyclerPlaylist = recyclerPlaylist;
    this.recyclerRecentplay = recyclerRecentplay;
    this.recyclerStation = recyclerStation;
    this.seeAllLikesong = seeAllLikesong;
    this.seeAllPlaylist = seeAllPlaylist;
    this.seeAllStation = seeAllStation;
    this.stationTv = stationTv;
    this.vmenuFavoriteContainer = vmenuFavoriteContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater does not turn the root's layout_ attributes into LayoutParams.
   */
  @NonNull
  public static FragMenuContentFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still supplying parent lets the inflater build LayoutParams for the
    // parent's type and makes it return the layout root itself; with true it would return parent,
    // which bind could not treat as this layout's root.
    View root = inflater.inflate(R.layout.frag_menu_content_favorite, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, but rootView must be this layout's FrameLayout root,
   * because it is cast to FrameLayout below and any other type throws ClassCastException.
   */
  @NonNull
  public static FragMenuContentFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first and breaks out on null. After the block, id therefore holds
    // the first missing id in lookup order, and only the success path returns from inside the
    // block.
    missingId: {
      id = R.id.likesongs_title_tv;
      // findViewById searches rootView and its descendants. If a view with this id exists but is
      // another widget type, the cast throws ClassCastException rather than taking the missing-id
      // path.
      TextView likesongsTitleTv = (TextView) rootView.findViewById(id);
      if (likesongsTitleTv == null) {
        break missingId;
      }

      id = R.id.ll_like_song_content;
      LinearLayout llLikeSongContent = (LinearLayout) rootView.findViewById(id);
      if (llLikeSongContent == null) {
        break missingId;
      }

      id = R.id.ll_playlist_content;
      LinearLayout llPlaylistContent = (LinearLayout) rootView.findViewById(id);
      if (llPlaylistContent == null) {
        break missingId;
      }

      id = R.id.ll_recenty_content;
      LinearLayout llRecentyContent = (LinearLayout) rootView.findViewById(id);
      if (llRecentyContent == null) {
        break missingId;
      }

      id = R.id.ll_station_content;
      LinearLayout llStationContent = (LinearLayout) rootView.findViewById(id);
      if (llStationContent == null) {
        break missingId;
      }

      id = R.id.menu_content_fav_nomsg;
      RelativeLayout menuContentFavNomsg = (RelativeLayout) rootView.findViewById(id);
      if (menuContentFavNomsg == null) {
        break missingId;
      }

      id = R.id.playlist_tv;
      TextView playlistTv = (TextView) rootView.findViewById(id);
      if (playlistTv == null) {
        break missingId;
      }

      id = R.id.recently_title_tv;
      TextView recentlyTitleTv = (TextView) rootView.findViewById(id);
      if (recentlyTitleTv == null) {
        break missingId;
      }

      id = R.id.recycler_likesong;
      RecyclerView recyclerLikesong = (RecyclerView) rootView.findViewById(id);
      if (recyclerLikesong == null) {
        break missingId;
      }

      id = R.id.recycler_playlist;
      RecyclerView recyclerPlaylist = (RecyclerView) rootView.findViewById(id);
      if (recyclerPlaylist == null) {
        break missingId;
      }

      id = R.id.recycler_recentplay;
      RecyclerView recyclerRecentplay = (RecyclerView) rootView.findViewById(id);
      if (recyclerRecentplay == null) {
        break missingId;
      }

      id = R.id.recycler_station;
      RecyclerView recyclerStation = (RecyclerView) rootView.findViewById(id);
      if (recyclerStation == null) {
        break missingId;
      }

      id = R.id.see_all_likesong;
      TextView seeAllLikesong = (TextView) rootView.findViewById(id);
      if (seeAllLikesong == null) {
        break missingId;
      }

      id = R.id.see_all_playlist;
      TextView seeAllPlaylist = (TextView) rootView.findViewById(id);
      if (seeAllPlaylist == null) {
        break missingId;
      }

      id = R.id.see_all_station;
      TextView seeAllStation = (TextView) rootView.findViewById(id);
      if (seeAllStation == null) {
        break missingId;
      }

      id = R.id.station_tv;
      TextView stationTv = (TextView) rootView.findViewById(id);
      if (stationTv == null) {
        break missingId;
      }

      // Needs no lookup and cannot fail, so id is left as it was.
      FrameLayout vmenuFavoriteContainer = (FrameLayout) rootView;

      return new FragMenuContentFavoriteBinding((FrameLayout) rootView, likesongsTitleTv,
          llLikeSongContent, llPlaylistContent, llRecentyContent, llStationContent,
          menuContentFavNomsg, playlistTv, recentlyTitleTv, recyclerLikesong, recyclerPlaylist,
          recyclerRecentplay, recyclerStation, seeAllLikesong, seeAllPlaylist, seeAllStation,
          stationTv, vmenuFavoriteContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry;
    // for example, if ll_playlist_content is absent the message ends in id/ll_playlist_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
