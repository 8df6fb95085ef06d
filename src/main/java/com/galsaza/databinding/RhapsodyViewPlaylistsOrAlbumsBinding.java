/*
 * Binds the rhapsody_view_playlists_or_albums layout, a LinearLayout root with one Button and
 * three TextViews found by the ids btn_playlists_or_albums, post_content, post_date and
 * txt_playlist_or_albums. inflate builds the tree, attaches it only when asked, and calls bind.
 * bind checks the four ids in that order, stops at the first one missing and throws a
 * NullPointerException naming it. When all are found it returns a holder whose final fields point
 * into that one tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class RhapsodyViewPlaylistsOrAlbumsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPlaylistsOrAlbums;

  @NonNull
  public final TextView postContent;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final TextView txtPlaylistOrAlbums;

  private RhapsodyViewPlaylistsOrAlbumsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPlaylistsOrAlbums, @NonNull TextView postContent,
      @NonNull TextView postDate, @NonNull TextView txtPlaylistOrAlbums) {
    this.rootView = rootView;
    this.btnPlaylistsOrAlbums = btnPlaylistsOrAlbums;
    this.postContent = postContent;
    this.postDate = postDate;
    this.txtPlaylistOrAlbums = txtPlaylistOrAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewPlaylistsOrAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the returned root is detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewPlaylistsOrAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_view_playlists_or_albums, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewPlaylistsOrAlbumsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.btn_playlists_or_albums;
      Button btnPlaylistsOrAlbums = rootView.findViewById(id);
      if (btnPlaylistsOrAlbums == null) {
        break missingId;
      }

      id = R.id.post_content;
      TextView postContent = rootView.findViewById(id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.post_date;
      TextView postDate = rootView.findViewById(id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.txt_playlist_or_albums;
      TextView txtPlaylistOrAlbums = rootView.findViewById(id);
      if (txtPlaylistOrAlbums == null) {
        break missingId;
      }

      // Three TextView arguments share a type, so their order must match the constructor's
      // parameters. A swap would still compile and bind the wrong views.
      return new RhapsodyViewPlaylistsOrAlbumsBinding((LinearLayout) rootView,
          btnPlaylistsOrAlbums, postContent, postDate, txtPlaylistOrAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
