/*
 * Binds the item_favorite_head_layout layout to a RelativeLayout root and four views under it:
 * three ImageViews and a nested RelativeLayout. inflate creates the tree and passes it to bind,
 * which resolves the IDs in order and builds the holder only when each one is found; otherwise it
 * throws with the missing ID's name.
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

public final class ItemFavoriteHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vheadFavoriteBg;

  @NonNull
  public final RelativeLayout vheaderFavoriteLayout;

  @NonNull
  public final ImageView vplay;

  @NonNull
  public final ImageView vpreset;

  private ItemFavoriteHeadLayoutBinding(@NonNull RelativeLayout rootView,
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
  public static ItemFavoriteHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_favorite_head_layout, parent, false);
    // Attachment happens before binding, so if bind throws, the inflated view stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteHeadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vhead_favorite_bg;
      ImageView vheadFavoriteBg = (ImageView) rootView.findViewById(id);
      if (vheadFavoriteBg == null) {
        break missingId;
      }

      id = R.id.vheader_favorite_layout;
      // vheader_favorite_layout must be a RelativeLayout in the layout; a view of another type
      // under this ID throws ClassCastException, not the missing-view error.
      RelativeLayout vheaderFavoriteLayout = (RelativeLayout) rootView.findViewById(id);
      if (vheaderFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.vplay;
      ImageView vplay = (ImageView) rootView.findViewById(id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      ImageView vpreset = (ImageView) rootView.findViewById(id);
      if (vpreset == null) {
        break missingId;
      }

      return new ItemFavoriteHeadLayoutBinding((RelativeLayout) rootView, vheadFavoriteBg,
          vheaderFavoriteLayout, vplay, vpreset);
    }
    // With vplay missing, for example, the first two lookups pass, id is R.id.vplay, and vpreset
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
