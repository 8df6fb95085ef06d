/*
 * Holds the seven child views of the rhapsody_tracks_item layout under a RelativeLayout root:
 * item_more and vimg images, album, artist, name and number text views, and a nested txt_content
 * RelativeLayout. inflate creates the tree, attaches it to a parent only on request, and passes it
 * to bind. bind fetches each child by id in field order and builds the holder only when all seven
 * exist. The first absent id ends the lookups and is reported in a NullPointerException, so later
 * ids are not checked.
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

public final class RhapsodyTracksItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final RelativeLayout txtContent;

  @NonNull
  public final ImageView vimg;

  private RhapsodyTracksItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMore, @NonNull TextView tvAlbumName,
      @NonNull TextView tvArtistName, @NonNull TextView tvName, @NonNull TextView tvNum,
      @NonNull RelativeLayout txtContent, @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvAlbumName = tvAlbumName;
    this.tvArtistName = tvArtistName;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.txtContent = txtContent;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyTracksItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without a container to generate its layout params
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyTracksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_tracks_item, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyTracksItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_artist_name;
      TextView tvArtistName = rootView.findViewById(id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.txt_content;
      RelativeLayout txtContent = rootView.findViewById(id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      // All seven references are non-null here, and the root cast requires the layout's top view
      // to be a RelativeLayout. The arguments must follow the constructor's parameter order:
      // several share the TextView type, so a swap would still compile.
      return new RhapsodyTracksItemBinding((RelativeLayout) rootView, itemMore, tvAlbumName,
          tvArtistName, tvName, tvNum, txtContent, vimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
