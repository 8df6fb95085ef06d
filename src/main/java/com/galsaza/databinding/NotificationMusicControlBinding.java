/*
 * Holds typed references to the root and six child views of the notification_music_control layout:
 * an album image, three image views for previous, play/pause and next, and two text views for
 * title and singer. Callers get an instance either from one of the two inflate methods, both of
 * which end in bind, or by passing an already inflated view straight to bind. bind looks up every
 * child by ID before building the object, so a returned instance never has a null field, and a
 * missing child ends in a NullPointerException that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class NotificationMusicControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImgAlbum;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final TextView tvSongSinger;

  @NonNull
  public final TextView tvSongTitle;

  private NotificationMusicControlBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivImgAlbum, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious, @NonNull TextView tvSongSinger,
      @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.ivImgAlbum = ivImgAlbum;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.tvSongSinger = tvSongSinger;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMusicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always declined here and done below with addView instead; a non-null parent
    // still lets the inflater build fitting layout params for the root.
    View root = inflater.inflate(R.layout.notification_music_control, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException at
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMusicControlBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the exact view that was
    // not found.
    int id;
    // Lookups run in field order and break out of this labeled block at the first null, skipping
    // the constructor; if both iv_next and tv_song_title were absent, only iv_next would be
    // reported.
    missingId: {
      id = R.id.iv_img_album;
      ImageView ivImgAlbum = rootView.findViewById(id);
      if (ivImgAlbum == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = rootView.findViewById(id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.tv_song_singer;
      TextView tvSongSinger = rootView.findViewById(id);
      if (tvSongSinger == null) {
        break missingId;
      }

      id = R.id.tv_song_title;
      TextView tvSongTitle = rootView.findViewById(id);
      if (tvSongTitle == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; any other root type throws ClassCastException even
      // when all six children were found.
      return new NotificationMusicControlBinding((LinearLayout) rootView, ivImgAlbum, ivNext,
          ivPlayPause, ivPrevious, tvSongSinger, tvSongTitle);
    }
    // The integer ID is turned into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
