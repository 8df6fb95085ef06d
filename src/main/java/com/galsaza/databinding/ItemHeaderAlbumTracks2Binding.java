/*
 * Binds a header row's nineteen required children (eight image views, four nested layouts, three
 * buttons and four text views) to typed final fields, with the RelativeLayout root exposed both by
 * getRoot and as vcontent. The inflate overloads create the view tree and always end in bind. bind
 * fetches all nineteen children by id in a fixed order and calls the private constructor only if
 * none is absent, so every field of a returned instance is non-null. A root that is not a
 * RelativeLayout fails with ClassCastException before any child lookup. The fields refer to the
 * views in that inflated tree, so calls made through them act on those views.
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

/**
 * Final class with only final fields, so the bound views cannot be replaced after construction.
 */
public final class ItemHeaderAlbumTracks2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vcoverLayout;

  @NonNull
  public final RelativeLayout vheaderFavoriteLayout;

  @NonNull
  public final ImageView vicon1;

  @NonNull
  public final ImageView vicon2;

  @NonNull
  public final ImageView vicon3;

  @NonNull
  public final ImageView vicon4;

  @NonNull
  public final ImageView viconbg1;

  @NonNull
  public final ImageView viconbg2;

  @NonNull
  public final ImageView viconbg3;

  @NonNull
  public final ImageView viconbg4;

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
   * Argument order must match bind's call exactly, since many parameters share a type and a swap
   * would still compile.
   */
  private ItemHeaderAlbumTracks2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull RelativeLayout vcoverLayout,
      @NonNull RelativeLayout vheaderFavoriteLayout, @NonNull ImageView vicon1,
      @NonNull ImageView vicon2, @NonNull ImageView vicon3, @NonNull ImageView vicon4,
      @NonNull ImageView viconbg1, @NonNull ImageView viconbg2, @NonNull ImageView viconbg3,
      @NonNull ImageView viconbg4, @NonNull RelativeLayout vlayout1,
      @NonNull RelativeLayout vlayout2, @NonNull Button vplay, @NonNull Button vplaymode,
      @NonNull Button vpreset, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vcoverLayout = vcoverLayout;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
    this.viconbg1 = viconbg1;
    this.viconbg2 = viconbg2;
    this.viconbg3 = viconbg3;
    this.viconbg4 = viconbg4;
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
    // Returns the same RelativeLayout as vcontent.
    return rootView;
  }

  @NonNull
  public static ItemHeaderAlbumTracks2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderAlbumTracks2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params; addView below
    // attaches instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_header_album_tracks2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, so a missing view throws after addView has
    // already added the root to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemHeaderAlbumTracks2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first required view that is missing.
    RelativeLayout vcontent = (RelativeLayout) rootView;

    int id;
    missingId: {
      // Lookups run in field order; with vicon3 and vtxt2 both absent, the break happens at vicon3
      // and id keeps its value, so the message names vicon3 only.
      id = R.id.vcover_layout;
      RelativeLayout vcoverLayout = rootView.findViewById(id);
      if (vcoverLayout == null) {
        break missingId;
      }

      id = R.id.vheader_favorite_layout;
      RelativeLayout vheaderFavoriteLayout = rootView.findViewById(id);
      if (vheaderFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.vicon1;
      // findViewById infers its return type from the variable, so a view with this id but of
      // another class throws ClassCastException here rather than breaking out.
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

      id = R.id.viconbg1;
      ImageView viconbg1 = rootView.findViewById(id);
      if (viconbg1 == null) {
        break missingId;
      }

      id = R.id.viconbg2;
      ImageView viconbg2 = rootView.findViewById(id);
      if (viconbg2 == null) {
        break missingId;
      }

      id = R.id.viconbg3;
      ImageView viconbg3 = rootView.findViewById(id);
      if (viconbg3 == null) {
        break missingId;
      }

      id = R.id.viconbg4;
      ImageView viconbg4 = rootView.findViewById(id);
      if (viconbg4 == null) {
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

      // Reached only when all nineteen lookups succeeded, so no argument is null.
      return new ItemHeaderAlbumTracks2Binding((RelativeLayout) rootView, vcontent, vcoverLayout,
          vheaderFavoriteLayout, vicon1, vicon2, vicon3, vicon4, viconbg1, viconbg2, viconbg3,
          viconbg4, vlayout1, vlayout2, vplay, vplaymode, vpreset, vtxt1, vtxt2, vtxt3, vtxt4);
    }
    // Runs only after a break; id then holds the first absent view, and getResourceName expands it
    // to package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
