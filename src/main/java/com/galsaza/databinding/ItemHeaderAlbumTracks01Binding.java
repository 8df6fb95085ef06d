/*
 * Gives typed access to the views of one inflated header row, so callers need not look them up by
 * id themselves. Both inflate overloads build the view tree and pass it to bind, which checks
 * every required child and only then calls the private constructor, so a returned instance never
 * holds a null view. The root must be a RelativeLayout, and it is stored twice: once as the root
 * and once as vcontent.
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

public final class ItemHeaderAlbumTracks01Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ImageView vheadBg;

  @NonNull
  public final RelativeLayout vheaderFavoriteLayout;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final TextView vtxt1;

  /**
   * Private so that bind, after its null checks, is the only path to an instance.
   */
  private ItemHeaderAlbumTracks01Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull ImageView vheadBg,
      @NonNull RelativeLayout vheaderFavoriteLayout, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout2, @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheadBg = vheadBg;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vicon = vicon;
    this.vlayout2 = vlayout2;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderAlbumTracks01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderAlbumTracks01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot is always false; attaching
    // happens in addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_album_tracks_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderAlbumTracks01Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    RelativeLayout vcontent = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Lookup order decides the report: with both vicon and vtxt1 absent, id still holds vicon's
      // value at the break, so only vicon is named.
      id = R.id.vhead_bg;
      ImageView vheadBg = rootView.findViewById(id);
      if (vheadBg == null) {
        break missingId;
      }

      id = R.id.vheader_favorite_layout;
      RelativeLayout vheaderFavoriteLayout = rootView.findViewById(id);
      if (vheaderFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      return new ItemHeaderAlbumTracks01Binding((RelativeLayout) rootView, vcontent, vheadBg,
          vheaderFavoriteLayout, vicon, vlayout2, vtxt1);
    }
    // getResourceName turns the raw id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
