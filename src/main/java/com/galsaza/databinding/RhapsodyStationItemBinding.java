/*
 * Gives typed access to the five child views of the rhapsody_station_item layout under its
 * RelativeLayout root: two ImageViews, two TextViews and a nested RelativeLayout. inflate builds
 * the tree and always routes through bind, which fetches the children one by one and stops at the
 * first missing id, reporting it in a NullPointerException. A returned binding therefore has every
 * field set, and because the fields are final, one binding stays tied to one inflated tree.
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

public final class RhapsodyStationItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final TextView tvArtist;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RelativeLayout txtContent;

  @NonNull
  public final ImageView vimg;

  private RhapsodyStationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMore, @NonNull TextView tvArtist, @NonNull TextView tvName,
      @NonNull RelativeLayout txtContent, @NonNull ImageView vimg) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvArtist = tvArtist;
    this.tvName = tvName;
    this.txtContent = txtContent;
    this.vimg = vimg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyStationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyStationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here and attaching happens separately below, so the returned
    // view is always the inflated layout's root and not the parent.
    View root = inflater.inflate(R.layout.rhapsody_station_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyStationItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_artist;
      TextView tvArtist = rootView.findViewById(id);
      if (tvArtist == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The id is looked up under its declared type, so a view with this id that is not a
      // RelativeLayout would fail with a ClassCastException rather than the missing-view error.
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

      return new RhapsodyStationItemBinding((RelativeLayout) rootView, itemMore, tvArtist, tvName,
          txtContent, vimg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
