/*
 * Binds one album row layout, keeping its footer divider, artist and name texts and image in final
 * fields. The inflate overloads, given the parent a row will join, inflate the row and pass it to
 * bind. bind finds the four children by id and throws on the first missing one. The RelativeLayout
 * root is returned by getRoot.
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

public final class RhapsodyAlbumItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View with no narrower type, so any view class carrying this id satisfies the
   * lookup.
   */
  @NonNull
  public final View footDivider;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView vimg;

  private RhapsodyAlbumItemBinding(@NonNull RelativeLayout rootView, @NonNull View footDivider,
      @NonNull TextView tvArtistName, @NonNull TextView tvName, @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.footDivider = footDivider;
    this.tvArtistName = tvArtistName;
    this.tvName = tvName;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; passing the parent still gives the row layout params suited to
    // it.
    View root = inflater.inflate(R.layout.rhapsody_album_item, parent, false);
    // A true flag requires a non-null parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyAlbumItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // Checks run divider, artist name, name, image. The first null exits the block, and the
    // message names that id: with tv_name and vimg both missing, tv_name is reported.
    missingId: {
      id = R.id.foot_divider;
      View footDivider = rootView.findViewById(id);
      if (footDivider == null) {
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

      id = R.id.vimg;
      ImageView vimg = rootView.findViewById(id);
      if (vimg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found, so a root of
      // another type throws ClassCastException rather than the missing-view exception.
      return new RhapsodyAlbumItemBinding((RelativeLayout) rootView, footDivider, tvArtistName,
          tvName, vimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
