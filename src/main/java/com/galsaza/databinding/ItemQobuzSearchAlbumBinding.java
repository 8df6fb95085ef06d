/*
 * Binds the item_qobuz_search_album layout: two image views, one of them held as hiRes, two
 * RelativeLayouts, and four text views under a RelativeLayout root. inflate creates the view tree,
 * optionally adds it to a parent, and passes it to bind. bind checks each required child in turn
 * and builds the binding through the private constructor. Callers then read the public final
 * fields to fill the row.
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

public final class ItemQobuzSearchAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Stored like every other child; bind treats it as required, so a layout without it fails even
   * if the caller never uses it.
   */
  @NonNull
  public final ImageView hiRes;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  private ItemQobuzSearchAlbumBinding(@NonNull RelativeLayout rootView, @NonNull ImageView hiRes,
      @NonNull ImageView vicon, @NonNull RelativeLayout vinfolayout,
      @NonNull RelativeLayout vlayout, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3, @NonNull TextView vtxt4) {
    this.rootView = rootView;
    this.hiRes = hiRes;
    this.vicon = vicon;
    this.vinfolayout = vinfolayout;
    this.vlayout = vlayout;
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
  public static ItemQobuzSearchAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the view is neither measured against a container
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSearchAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the parent to the inflater only so it can resolve layout params; attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.item_qobuz_search_album, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSearchAlbumBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Checks ids from hiRes through vtxt4. The first null result jumps past the return to the
    // throw, and id still holds the failing lookup.
    missingId: {
      id = R.id.hi_res;
      ImageView hiRes = rootView.findViewById(id);
      if (hiRes == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = rootView.findViewById(id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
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

      // Only reached when all eight views exist; rootView must be a RelativeLayout or the cast
      // throws.
      return new ItemQobuzSearchAlbumBinding((RelativeLayout) rootView, hiRes, vicon, vinfolayout,
          vlayout, vtxt1, vtxt2, vtxt3, vtxt4);
    }
    // The numeric id becomes a readable resource name, so the failure points to the exact view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
