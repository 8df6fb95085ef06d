/*
 * Binds the views of the notification layout: play controls, close button, text for artist and
 * title, and their containers. The field named notification is the root itself. inflate builds the
 * tree and passes its root to bind. bind looks up the other nine views by ID in order. The first
 * lookup that returns null stops the process and is reported in a NullPointerException.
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

public final class NotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lineIcon;

  @NonNull
  public final LinearLayout llPlayControls;

  /**
   * Points at the same object as rootView, filled from the root without a lookup.
   */
  @NonNull
  public final RelativeLayout notification;

  @NonNull
  public final ImageView notificationButtonClose;

  @NonNull
  public final ImageView notificationButtonNext;

  @NonNull
  public final ImageView notificationButtonPlay;

  @NonNull
  public final ImageView notificationButtonPrev;

  @NonNull
  public final TextView notificationTextArtist;

  @NonNull
  public final TextView notificationTextTitle;

  /**
   * Found like the other children and checked last, so it is reported only when every earlier
   * lookup succeeded.
   */
  @NonNull
  public final RelativeLayout songinfoLayout;

  private NotificationBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout lineIcon,
      @NonNull LinearLayout llPlayControls, @NonNull RelativeLayout notification,
      @NonNull ImageView notificationButtonClose, @NonNull ImageView notificationButtonNext,
      @NonNull ImageView notificationButtonPlay, @NonNull ImageView notificationButtonPrev,
      @NonNull TextView notificationTextArtist, @NonNull TextView notificationTextTitle,
      @NonNull RelativeLayout songinfoLayout) {
    this.rootView = rootView;
    this.lineIcon = lineIcon;
    this.llPlayControls = llPlayControls;
    this.notification = notification;
    this.notificationButtonClose = notificationButtonClose;
    this.notificationButtonNext = notificationButtonNext;
    this.notificationButtonPlay = notificationButtonPlay;
    this.notificationButtonPrev = notificationButtonPrev;
    this.notificationTextArtist = notificationTextArtist;
    this.notificationTextTitle = notificationTextTitle;
    this.songinfoLayout = songinfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without attaching; attachToParent then controls addView,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // Lookups start at line_icon and llPlayControls, then skip notification, then continue through
    // the four buttons, two texts and songinfo_layout.
    missingId: {
      id = R.id.line_icon;
      LinearLayout lineIcon = rootView.findViewById(id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.llPlayControls;
      LinearLayout llPlayControls = rootView.findViewById(id);
      if (llPlayControls == null) {
        break missingId;
      }

      // Cast without findViewById or a null check. A root that is not a RelativeLayout fails here
      // with ClassCastException after the first two lookups have already succeeded.
      RelativeLayout notification = (RelativeLayout) rootView;

      id = R.id.notification_button_close;
      ImageView notificationButtonClose = rootView.findViewById(id);
      if (notificationButtonClose == null) {
        break missingId;
      }

      id = R.id.notification_button_next;
      ImageView notificationButtonNext = rootView.findViewById(id);
      if (notificationButtonNext == null) {
        break missingId;
      }

      // Each control lookup fails the whole bind on null, so all four of close, next, play and
      // prev must exist in the layout.
      id = R.id.notification_button_play;
      ImageView notificationButtonPlay = rootView.findViewById(id);
      if (notificationButtonPlay == null) {
        break missingId;
      }

      id = R.id.notification_button_prev;
      ImageView notificationButtonPrev = rootView.findViewById(id);
      if (notificationButtonPrev == null) {
        break missingId;
      }

      // For example, if notification_text_artist is missing, the break runs with id set to it, and
      // notification_text_title and songinfo_layout are never looked up.
      id = R.id.notification_text_artist;
      TextView notificationTextArtist = rootView.findViewById(id);
      if (notificationTextArtist == null) {
        break missingId;
      }

      id = R.id.notification_text_title;
      TextView notificationTextTitle = rootView.findViewById(id);
      if (notificationTextTitle == null) {
        break missingId;
      }

      id = R.id.songinfo_layout;
      RelativeLayout songinfoLayout = rootView.findViewById(id);
      if (songinfoLayout == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as notification, so both fields refer
      // to the same view.
      return new NotificationBinding((RelativeLayout) rootView, lineIcon, llPlayControls,
          notification, notificationButtonClose, notificationButtonNext, notificationButtonPlay,
          notificationButtonPrev, notificationTextArtist, notificationTextTitle, songinfoLayout);
    }
    // id here is always one of the nine searched child IDs, never the root's own, because the root
    // is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
