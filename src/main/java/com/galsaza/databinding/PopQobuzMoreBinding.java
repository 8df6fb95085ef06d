/*
 * Binds the views of a pop-up layout and exposes each as a final public field: a cover image,
 * twelve text views, a wrapper LinearLayout and three divider views. Callers get an instance from
 * either inflate overload, which inflates the layout and hands its root to bind, or by calling
 * bind on a view tree already inflated from the same layout. bind looks up every view by id in a
 * fixed order and stops at the first one that is absent. An instance therefore exists only when
 * all seventeen views were found.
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

/**
 * Holds references only and changes no view, so text, images and click handlers are set by whoever
 * receives the instance.
 */
public final class PopQobuzMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking it is reported before any other missing view.
   */
  @NonNull
  public final LinearLayout lpmsQobuzWrapper;

  @NonNull
  public final TextView qobuzMoreAddPlaylist;

  @NonNull
  public final TextView qobuzMoreAddToProjectFavorite;

  @NonNull
  public final TextView qobuzMoreAddToQueue;

  @NonNull
  public final TextView qobuzMoreClose;

  @NonNull
  public final ImageView qobuzMoreCover;

  @NonNull
  public final TextView qobuzMoreDelete;

  @NonNull
  public final TextView qobuzMoreGoToAlbum;

  @NonNull
  public final TextView qobuzMoreGoToArtist;

  @NonNull
  public final TextView qobuzMoreLike;

  @NonNull
  public final TextView qobuzMoreNextToPlay;

  @NonNull
  public final TextView qobuzMoreServiceName;

  @NonNull
  public final TextView qobuzMoreSubtitle;

  @NonNull
  public final TextView qobuzMoreTitle;

  /**
   * The three divider fields are typed as plain View, so any view class under those ids is
   * accepted without a cast failure.
   */
  @NonNull
  public final View qobuzSplitDevice;

  @NonNull
  public final View qobuzSplitService;

  @NonNull
  public final View viewSplit;

  /**
   * Private, so instances come only from bind, which passes only lookups it has checked as
   * non-null.
   */
  private PopQobuzMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lpmsQobuzWrapper, @NonNull TextView qobuzMoreAddPlaylist,
      @NonNull TextView qobuzMoreAddToProjectFavorite, @NonNull TextView qobuzMoreAddToQueue,
      @NonNull TextView qobuzMoreClose, @NonNull ImageView qobuzMoreCover,
      @NonNull TextView qobuzMoreDelete, @NonNull TextView qobuzMoreGoToAlbum,
      @NonNull TextView qobuzMoreGoToArtist, @NonNull TextView qobuzMoreLike,
      @NonNull TextView qobuzMoreNextToPlay, @NonNull TextView qobuzMoreServiceName,
      @NonNull TextView qobuzMoreSubtitle, @NonNull TextView qobuzMoreTitle,
      @NonNull View qobuzSplitDevice, @NonNull View qobuzSplitService, @NonNull View viewSplit) {
    this.rootView = rootView;
    this.lpmsQobuzWrapper = lpmsQobuzWrapper;
    this.qobuzMoreAddPlaylist = qobuzMoreAddPlaylist;
    this.qobuzMoreAddToProjectFavorite = qobuzMoreAddToProjectFavorite;
    this.qobuzMoreAddToQueue = qobuzMoreAddToQueue;
    this.qobuzMoreClose = qobuzMoreClose;
    this.qobuzMoreCover = qobuzMoreCover;
    this.qobuzMoreDelete = qobuzMoreDelete;
    this.qobuzMoreGoToAlbum = qobuzMoreGoToAlbum;
    this.qobuzMoreGoToArtist = qobuzMoreGoToArtist;
    this.qobuzMoreLike = qobuzMoreLike;
    this.qobuzMoreNextToPlay = qobuzMoreNextToPlay;
    this.qobuzMoreServiceName = qobuzMoreServiceName;
    this.qobuzMoreSubtitle = qobuzMoreSubtitle;
    this.qobuzMoreTitle = qobuzMoreTitle;
    this.qobuzSplitDevice = qobuzSplitDevice;
    this.qobuzSplitService = qobuzSplitService;
    this.viewSplit = viewSplit;
  }

  /**
   * Returns the same RelativeLayout given to the constructor; this is the view a caller adds to a
   * window or container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's parent-dependent layout
   * parameters are not resolved.
   */
  @NonNull
  public static PopQobuzMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static PopQobuzMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, so bind
    // receives the root it expects, while parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.pop_qobuz_more, parent, false);
    // Attaching is done afterwards with addView, which appends the root as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if a found view
   * or the root is not of the declared class.
   */
  @NonNull
  public static PopQobuzMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that returns null breaks out of this block, skipping the constructor and falling
    // through to the error path below.
    missingId: {
      // id is reassigned before every lookup so that, after a break, it holds exactly the failing
      // id; if only the third lookup fails, the message names the add-to-project-favorite view.
      id = R.id.lpms_qobuz_wrapper;
      LinearLayout lpmsQobuzWrapper = rootView.findViewById(id);
      if (lpmsQobuzWrapper == null) {
        break missingId;
      }

      id = R.id.qobuz_more_add_playlist;
      TextView qobuzMoreAddPlaylist = rootView.findViewById(id);
      if (qobuzMoreAddPlaylist == null) {
        break missingId;
      }

      id = R.id.qobuz_more_add_to_project_favorite;
      TextView qobuzMoreAddToProjectFavorite = rootView.findViewById(id);
      if (qobuzMoreAddToProjectFavorite == null) {
        break missingId;
      }

      id = R.id.qobuz_more_add_to_queue;
      TextView qobuzMoreAddToQueue = rootView.findViewById(id);
      if (qobuzMoreAddToQueue == null) {
        break missingId;
      }

      id = R.id.qobuz_more_close;
      TextView qobuzMoreClose = rootView.findViewById(id);
      if (qobuzMoreClose == null) {
        break missingId;
      }

      id = R.id.qobuz_more_cover;
      ImageView qobuzMoreCover = rootView.findViewById(id);
      if (qobuzMoreCover == null) {
        break missingId;
      }

      id = R.id.qobuz_more_delete;
      TextView qobuzMoreDelete = rootView.findViewById(id);
      if (qobuzMoreDelete == null) {
        break missingId;
      }

      id = R.id.qobuz_more_go_to_album;
      TextView qobuzMoreGoToAlbum = rootView.findViewById(id);
      if (qobuzMoreGoToAlbum == null) {
        break missingId;
      }

      id = R.id.qobuz_more_go_to_artist;
      TextView qobuzMoreGoToArtist = rootView.findViewById(id);
      if (qobuzMoreGoToArtist == null) {
        break missingId;
      }

      id = R.id.qobuz_more_like;
      TextView qobuzMoreLike = rootView.findViewById(id);
      if (qobuzMoreLike == null) {
        break missingId;
      }

      id = R.id.qobuz_more_next_to_play;
      TextView qobuzMoreNextToPlay = rootView.findViewById(id);
      if (qobuzMoreNextToPlay == null) {
        break missingId;
      }

      id = R.id.qobuz_more_service_name;
      TextView qobuzMoreServiceName = rootView.findViewById(id);
      if (qobuzMoreServiceName == null) {
        break missingId;
      }

      id = R.id.qobuz_more_subtitle;
      TextView qobuzMoreSubtitle = rootView.findViewById(id);
      if (qobuzMoreSubtitle == null) {
        break missingId;
      }

      id = R.id.qobuz_more_title;
      TextView qobuzMoreTitle = rootView.findViewById(id);
      if (qobuzMoreTitle == null) {
        break missingId;
      }

      id = R.id.qobuz_split_device;
      View qobuzSplitDevice = rootView.findViewById(id);
      if (qobuzSplitDevice == null) {
        break missingId;
      }

      id = R.id.qobuz_split_service;
      View qobuzSplitService = rootView.findViewById(id);
      if (qobuzSplitService == null) {
        break missingId;
      }

      id = R.id.view_split;
      View viewSplit = rootView.findViewById(id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root itself is cast here rather than
      // looked up.
      return new PopQobuzMoreBinding((RelativeLayout) rootView, lpmsQobuzWrapper,
          qobuzMoreAddPlaylist, qobuzMoreAddToProjectFavorite, qobuzMoreAddToQueue, qobuzMoreClose,
          qobuzMoreCover, qobuzMoreDelete, qobuzMoreGoToAlbum, qobuzMoreGoToArtist, qobuzMoreLike,
          qobuzMoreNextToPlay, qobuzMoreServiceName, qobuzMoreSubtitle, qobuzMoreTitle,
          qobuzSplitDevice, qobuzSplitService, viewSplit);
    }
    // Converts the integer id into its resource name so the exception message names the view
    // instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
