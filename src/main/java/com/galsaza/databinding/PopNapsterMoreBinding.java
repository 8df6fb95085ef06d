/*
 * Binds the pop_napster_more layout: a RelativeLayout root with sixteen children, namely one
 * LinearLayout wrapper, eleven text views for the actions, labels and close control, one cover
 * image, and three plain views used as dividers. Callers reach it through inflate, which inflates
 * the layout and forwards it to bind, or by calling bind on a view they already hold. bind
 * resolves all sixteen children by ID in a fixed order before the constructor runs, so each public
 * field is non-null on any instance returned. The first child that cannot be found stops the
 * process with a NullPointerException holding that child's resource name.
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

import com.galsaza.R;

public final class PopNapsterMoreBinding implements ViewBinding {
  /**
   * Root passed to bind, narrowed to RelativeLayout there, and the value getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only LinearLayout child of the popup; found by its own ID, not the root.
   */
  @NonNull
  public final LinearLayout lpmsNapsterWrapper;

  @NonNull
  public final TextView napsterMoreAddPlaylist;

  @NonNull
  public final TextView napsterMoreAddQueue;

  @NonNull
  public final TextView napsterMoreAddToMyMusic;

  @NonNull
  public final TextView napsterMoreAddToProjectFavorite;

  /**
   * The close control is a TextView, not an image, so it takes text and click handling like the
   * other action rows.
   */
  @NonNull
  public final TextView napsterMoreClose;

  /**
   * Sole ImageView among the children, used for the cover image slot.
   */
  @NonNull
  public final ImageView napsterMoreCover;

  @NonNull
  public final TextView napsterMoreGoToAlbum;

  @NonNull
  public final TextView napsterMoreLike;

  @NonNull
  public final TextView napsterMorePlay;

  @NonNull
  public final TextView napsterMoreServiceName;

  @NonNull
  public final TextView napsterMoreSubtitle;

  @NonNull
  public final TextView napsterMoreTitle;

  /**
   * This field and the two below are typed as plain View, so only View methods are reachable on
   * them without a cast.
   */
  @NonNull
  public final View napsterSplitDevice;

  @NonNull
  public final View napsterSplitService;

  @NonNull
  public final View viewSplit;

  private PopNapsterMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lpmsNapsterWrapper, @NonNull TextView napsterMoreAddPlaylist,
      @NonNull TextView napsterMoreAddQueue, @NonNull TextView napsterMoreAddToMyMusic,
      @NonNull TextView napsterMoreAddToProjectFavorite, @NonNull TextView napsterMoreClose,
      @NonNull ImageView napsterMoreCover, @NonNull TextView napsterMoreGoToAlbum,
      @NonNull TextView napsterMoreLike, @NonNull TextView napsterMorePlay,
      @NonNull TextView napsterMoreServiceName, @NonNull TextView napsterMoreSubtitle,
      @NonNull TextView napsterMoreTitle, @NonNull View napsterSplitDevice,
      @NonNull View napsterSplitService, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.lpmsNapsterWrapper = lpmsNapsterWrapper;
    this.napsterMoreAddPlaylist = napsterMoreAddPlaylist;
    this.napsterMoreAddQueue = napsterMoreAddQueue;
    this.napsterMoreAddToMyMusic = napsterMoreAddToMyMusic;
    this.napsterMoreAddToProjectFavorite = napsterMoreAddToProjectFavorite;
    this.napsterMoreClose = napsterMoreClose;
    this.napsterMoreCover = napsterMoreCover;
    this.napsterMoreGoToAlbum = napsterMoreGoToAlbum;
    this.napsterMoreLike = napsterMoreLike;
    this.napsterMorePlay = napsterMorePlay;
    this.napsterMoreServiceName = napsterMoreServiceName;
    this.napsterMoreSubtitle = napsterMoreSubtitle;
    this.napsterMoreTitle = napsterMoreTitle;
    this.napsterSplitDevice = napsterSplitDevice;
    this.napsterSplitService = napsterSplitService;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNapsterMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNapsterMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout params for the root, and
    // attachment happens below.
    View root = inflater.inflate(R.layout.pop_napster_more, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNapsterMoreBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so that, on failure, the exception names the exact ID.
    int id;
    // Lookups run in field order and leave the labeled block at the first null; with sixteen
    // lookups, a layout missing both lpms_napster_wrapper and view_split reports only the wrapper.
    missingId: {
      id = R.id.lpms_napster_wrapper;
      LinearLayout lpmsNapsterWrapper = rootView.findViewById(id);
      if (lpmsNapsterWrapper == null) {
        break missingId;
      }

      id = R.id.napster_more_add_playlist;
      // Each assignment target fixes the type findViewById returns; a view with this ID but a
      // different class would throw ClassCastException rather than take the missing-ID path.
      TextView napsterMoreAddPlaylist = rootView.findViewById(id);
      if (napsterMoreAddPlaylist == null) {
        break missingId;
      }

      id = R.id.napster_more_add_queue;
      TextView napsterMoreAddQueue = rootView.findViewById(id);
      if (napsterMoreAddQueue == null) {
        break missingId;
      }

      id = R.id.napster_more_add_to_my_music;
      TextView napsterMoreAddToMyMusic = rootView.findViewById(id);
      if (napsterMoreAddToMyMusic == null) {
        break missingId;
      }

      id = R.id.napster_more_add_to_project_favorite;
      TextView napsterMoreAddToProjectFavorite = rootView.findViewById(id);
      if (napsterMoreAddToProjectFavorite == null) {
        break missingId;
      }

      id = R.id.napster_more_close;
      TextView napsterMoreClose = rootView.findViewById(id);
      if (napsterMoreClose == null) {
        break missingId;
      }

      id = R.id.napster_more_cover;
      ImageView napsterMoreCover = rootView.findViewById(id);
      if (napsterMoreCover == null) {
        break missingId;
      }

      id = R.id.napster_more_go_to_album;
      TextView napsterMoreGoToAlbum = rootView.findViewById(id);
      if (napsterMoreGoToAlbum == null) {
        break missingId;
      }

      id = R.id.napster_more_like;
      TextView napsterMoreLike = rootView.findViewById(id);
      if (napsterMoreLike == null) {
        break missingId;
      }

      id = R.id.napster_more_play;
      TextView napsterMorePlay = rootView.findViewById(id);
      if (napsterMorePlay == null) {
        break missingId;
      }

      id = R.id.napster_more_service_name;
      TextView napsterMoreServiceName = rootView.findViewById(id);
      if (napsterMoreServiceName == null) {
        break missingId;
      }

      id = R.id.napster_more_subtitle;
      TextView napsterMoreSubtitle = rootView.findViewById(id);
      if (napsterMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.napster_more_title;
      TextView napsterMoreTitle = rootView.findViewById(id);
      if (napsterMoreTitle == null) {
        break missingId;
      }

      id = R.id.napster_split_device;
      // Plain View targets accept any view carrying the ID, so these three divider lookups can
      // fail only by absence, not by type.
      View napsterSplitDevice = rootView.findViewById(id);
      if (napsterSplitDevice == null) {
        break missingId;
      }

      id = R.id.napster_split_service;
      View napsterSplitService = rootView.findViewById(id);
      if (napsterSplitService == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, otherwise a ClassCastException occurs here after
      // all sixteen lookups succeed.
      return new PopNapsterMoreBinding((RelativeLayout) rootView, lpmsNapsterWrapper,
          napsterMoreAddPlaylist, napsterMoreAddQueue, napsterMoreAddToMyMusic,
          napsterMoreAddToProjectFavorite, napsterMoreClose, napsterMoreCover, napsterMoreGoToAlbum,
          napsterMoreLike, napsterMorePlay, napsterMoreServiceName, napsterMoreSubtitle,
          napsterMoreTitle, napsterSplitDevice, napsterSplitService, viewSplit);
    }
    // Resolves the failing ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
