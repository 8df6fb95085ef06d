/*
 * Wraps the header layout for a playlist details screen and holds typed references to one icon,
 * four text views and four more image views. The inflate overloads build the view tree from the
 * layout resource and pass its root to bind. bind looks up each child by ID in a fixed order and
 * creates the immutable holder only when all nine are found. The first missing child stops the
 * lookup and is reported by resource name in a NullPointerException, so a caller gets either a
 * complete binding or none.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutFavPlaylistDetailsHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView playlistDetailsIcon;

  public final TextView playlistDetailsMore;

  public final TextView playlistDetailsShuffle;

  public final TextView playlistDetailsSubtitle;

  public final TextView playlistDetailsTitle;

  public final ImageView vicon1;

  public final ImageView vicon2;

  public final ImageView vicon3;

  public final ImageView vicon4;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument.
   */
  private LayoutFavPlaylistDetailsHeaderBinding(RelativeLayout rootView,
      ImageView playlistDetailsIcon, TextView playlistDetailsMore, TextView playlistDetailsShuffle,
      TextView playlistDetailsSubtitle, TextView playlistDetailsTitle, ImageView vicon1,
      ImageView vicon2, ImageView vicon3, ImageView vicon4) {
    this.rootView = rootView;
    this.playlistDetailsIcon = playlistDetailsIcon;
    this.playlistDetailsMore = playlistDetailsMore;
    this.playlistDetailsShuffle = playlistDetailsShuffle;
    this.playlistDetailsSubtitle = playlistDetailsSubtitle;
    this.playlistDetailsTitle = playlistDetailsTitle;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutFavPlaylistDetailsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFavPlaylistDetailsHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters. Attaching is left
    // false so the call returns the inflated layout's own root, which bind needs, rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_fav_playlist_details_header, parent, false);
    // With attachToParent true, a null parent throws here; the one-argument inflate passes null
    // with false and never reaches this line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFavPlaylistDetailsHeaderBinding bind(View rootView) {
    int id;
    // Each step stores its ID in id before searching, so after a break id still names the view
    // that was missing.
    missingId: {
      id = R.id.playlist_details_icon;
      ImageView playlistDetailsIcon = rootView.findViewById(id);
      if (playlistDetailsIcon == null) {
        break missingId;
      }

      id = R.id.playlist_details_more;
      TextView playlistDetailsMore = rootView.findViewById(id);
      if (playlistDetailsMore == null) {
        break missingId;
      }

      id = R.id.playlist_details_shuffle;
      TextView playlistDetailsShuffle = rootView.findViewById(id);
      if (playlistDetailsShuffle == null) {
        break missingId;
      }

      id = R.id.playlist_details_subtitle;
      TextView playlistDetailsSubtitle = rootView.findViewById(id);
      if (playlistDetailsSubtitle == null) {
        break missingId;
      }

      id = R.id.playlist_details_title;
      TextView playlistDetailsTitle = rootView.findViewById(id);
      if (playlistDetailsTitle == null) {
        break missingId;
      }

      // For example, if the first five views exist but vicon1 does not, the break here leaves id
      // at R.id.vicon1, vicon2 to vicon4 are never searched, and the message names vicon1.
      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = rootView.findViewById(id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = rootView.findViewById(id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = rootView.findViewById(id);
      if (vicon4 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a RelativeLayout.
      return new LayoutFavPlaylistDetailsHeaderBinding((RelativeLayout) rootView,
          playlistDetailsIcon, playlistDetailsMore, playlistDetailsShuffle, playlistDetailsSubtitle,
          playlistDetailsTitle, vicon1, vicon2, vicon3, vicon4);
    }
    // Reached only through a break. getResourceName turns the ID into its full package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
