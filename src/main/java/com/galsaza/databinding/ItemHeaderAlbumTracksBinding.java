/*
 * Binds a header row's twelve required children (two image views, three nested layouts, three
 * buttons and four text views) to typed final fields, with the RelativeLayout root exposed both by
 * getRoot and as vcontent. Each inflate overload creates the tree and hands it to bind. bind casts
 * the root first, then looks up the children in a fixed order. It builds an instance only when all
 * twelve are found; otherwise it throws NullPointerException naming the first absent one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemHeaderAlbumTracksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ImageView vheadBg;

  @NonNull
  public final RelativeLayout vheaderFavoriteLayout;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final Button vplay;

  @NonNull
  public final Button vplaymode;

  @NonNull
  public final Button vpreset;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  /**
   * Private and called only from bind, so every field is non-null; parameters of equal type must
   * be passed in this order.
   */
  private ItemHeaderAlbumTracksBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull ImageView vheadBg,
      @NonNull RelativeLayout vheaderFavoriteLayout, @NonNull ImageView vicon,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2, @NonNull Button vplay,
      @NonNull Button vplaymode, @NonNull Button vpreset, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheadBg = vheadBg;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vicon = vicon;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vplay = vplay;
    this.vplaymode = vplaymode;
    this.vpreset = vpreset;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderAlbumTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderAlbumTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; addView below needs it
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_album_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a RelativeLayout and holds
   * all twelve ids.
   */
  @NonNull
  public static ItemHeaderAlbumTracksBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    RelativeLayout vcontent = (RelativeLayout) rootView;

    int id;
    missingId: {
      // If vhead_bg and vplay are both absent, the block exits here, id holds vhead_bg, and vplay
      // is never checked.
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

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vplay;
      // The implicit cast to Button throws ClassCastException, not the missing-view error, if this
      // id names a view of another class.
      Button vplay = rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vplaymode;
      Button vplaymode = rootView.findViewById(id);
      if (vplaymode == null) {
        break missingId;
      }

      id = R.id.vpreset;
      Button vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      // Only reached with all twelve lookups non-null.
      return new ItemHeaderAlbumTracksBinding((RelativeLayout) rootView, vcontent, vheadBg,
          vheaderFavoriteLayout, vicon, vlayout1, vlayout2, vplay, vplaymode, vpreset, vtxt1, vtxt2,
          vtxt3, vtxt4);
    }
    // id still holds the value set just before the failed lookup; getResourceName expands it to
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
