/*
 * Holds the views of the rhapsody_similar_artist_item layout: a LinearLayout root, an
 * ExpendGridView and a group-name TextView. The inflate overloads create the tree and hand it to
 * bind. bind looks the two children up by id in a fixed order and either returns a holder with
 * both or throws a NullPointerException naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodySimilarArtistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendGridView vgrid;

  @NonNull
  public final TextView vtxtGroupname;

  private RhapsodySimilarArtistItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView vgrid, @NonNull TextView vtxtGroupname) {
    this.rootView = rootView;
    this.vgrid = vgrid;
    this.vtxtGroupname = vtxtGroupname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySimilarArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySimilarArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_similar_artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySimilarArtistItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.vgrid;
      ExpendGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vtxt_groupname;
      TextView vtxtGroupname = rootView.findViewById(id);
      if (vtxtGroupname == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a view whose root is not a LinearLayout fails
      // with a ClassCastException even when both children exist.
      return new RhapsodySimilarArtistItemBinding((LinearLayout) rootView, vgrid, vtxtGroupname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
