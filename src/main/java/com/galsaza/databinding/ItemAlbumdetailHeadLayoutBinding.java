/*
 * Wraps the item_albumdetail_head_layout layout: a RelativeLayout root holding a favorite
 * background image, a favorite layout, and play and preset images. inflate builds the tree and
 * hands it to bind, which finds the four children and keeps them in final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemAlbumdetailHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vheadFavoriteBg;

  @NonNull
  public final RelativeLayout vheaderFavoriteLayout;

  /**
   * vplay and vpreset are found as ImageViews, so the views with those IDs must be ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView vplay;

  @NonNull
  public final ImageView vpreset;

  private ItemAlbumdetailHeadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vheadFavoriteBg, @NonNull RelativeLayout vheaderFavoriteLayout,
      @NonNull ImageView vplay, @NonNull ImageView vpreset) {
    this.rootView = rootView;
    this.vheadFavoriteBg = vheadFavoriteBg;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumdetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumdetailHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is added below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_albumdetail_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumdetailHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order vhead_favorite_bg, vheader_favorite_layout, vplay, vpreset. id
    // always holds the ID being searched, so a break reports exactly the first missing view, and
    // the later ones are not searched.
    missingId: {
      id = R.id.vhead_favorite_bg;
      ImageView vheadFavoriteBg = rootView.findViewById(id);
      if (vheadFavoriteBg == null) {
        break missingId;
      }

      id = R.id.vheader_favorite_layout;
      RelativeLayout vheaderFavoriteLayout = rootView.findViewById(id);
      if (vheaderFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.vplay;
      // A view with this ID of another type makes the generic findViewById assignment throw
      // ClassCastException instead of breaking out.
      ImageView vplay = rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      ImageView vpreset = rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemAlbumdetailHeadLayoutBinding((RelativeLayout) rootView, vheadFavoriteBg,
          vheaderFavoriteLayout, vplay, vpreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message ends with the full resource name of the missing view, for
    // example the name of vpreset when only that one is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
