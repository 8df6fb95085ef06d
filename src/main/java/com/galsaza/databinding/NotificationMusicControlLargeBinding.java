/*
 * Binds the notification_music_control_large layout, a RelativeLayout root with four image views
 * and four text views covering album art, previous, play/pause, next, title, singer, a hide label
 * and a volume label. Both inflate overloads inflate that layout and pass the result to bind,
 * which resolves all eight children by ID before the private constructor runs. An instance
 * therefore exists only when every child was found. The first absent child stops the lookups and
 * surfaces as a NullPointerException carrying its resource name.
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

public final class NotificationMusicControlLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImgAlbum;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPrevious;

  /**
   * tv_hide and tv_volume are the two children this class binds beyond the six it shares, by ID,
   * with the smaller music-control binding.
   */
  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvSongSinger;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvVolume;

  private NotificationMusicControlLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImgAlbum, @NonNull ImageView ivNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPrevious, @NonNull TextView tvHide, @NonNull TextView tvSongSinger,
      @NonNull TextView tvSongTitle, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.ivImgAlbum = ivImgAlbum;
    this.ivNext = ivNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPrevious = ivPrevious;
    this.tvHide = tvHide;
    this.tvSongSinger = tvSongSinger;
    this.tvSongTitle = tvSongTitle;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMusicControlLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMusicControlLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; it is honoured by the addView below,
    // while parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.notification_music_control_large, parent, false);
    if (attachToParent) {
      // Callers must supply a parent when asking for attachment, since addView on a null parent
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMusicControlLargeBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path can report which of the eight IDs was absent.
    int id;
    // findViewById searches the root and its descendants; a null result breaks out at once, so
    // later IDs are never looked up and only the first gap is reported.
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

      id = R.id.tv_hide;
      TextView tvHide = rootView.findViewById(id);
      if (tvHide == null) {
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

      id = R.id.tv_volume;
      TextView tvVolume = rootView.findViewById(id);
      if (tvVolume == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; a different root type fails with
      // ClassCastException after all lookups succeed.
      return new NotificationMusicControlLargeBinding((RelativeLayout) rootView, ivImgAlbum, ivNext,
          ivPlayPause, ivPrevious, tvHide, tvSongSinger, tvSongTitle, tvVolume);
    }
    // getResourceName converts the stored ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
