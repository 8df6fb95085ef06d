/*
 * Binds R.layout.view_local_stations to typed fields for its five children, which are three
 * TextViews, an ExpendListView and a RelativeLayout under a LinearLayout root. inflate builds the
 * tree and forwards it to bind, which can also be called on a tree inflated elsewhere. Each child
 * is searched for once by id in a fixed order. The first one not found stops the search and is
 * named in the thrown NullPointerException, so a binding is only created when all five are
 * present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class ViewLocalStationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyLocal;

  @NonNull
  public final ExpendListView gridLocalStations;

  @NonNull
  public final TextView grounpAlbums2;

  @NonNull
  public final TextView seeAllLocalstation;

  @NonNull
  public final RelativeLayout vtitleAlbums;

  /**
   * Private, so bind is the only caller; the arguments are positional and three share the TextView
   * type, so their order must match the fields or views get swapped without a compile error.
   */
  private ViewLocalStationsBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyLocal,
      @NonNull ExpendListView gridLocalStations, @NonNull TextView grounpAlbums2,
      @NonNull TextView seeAllLocalstation, @NonNull RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.emptyLocal = emptyLocal;
    this.gridLocalStations = gridLocalStations;
    this.grounpAlbums2 = grounpAlbums2;
    this.seeAllLocalstation = seeAllLocalstation;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLocalStationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root stays detached until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocalStationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_local_stations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocalStationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.empty_local;
      // findViewById searches rootView and all its descendants, so a child at any depth is found,
      // and the first match wins if an id repeats.
      TextView emptyLocal = rootView.findViewById(id);
      if (emptyLocal == null) {
        break missingId;
      }

      id = R.id.grid_local_stations;
      ExpendListView gridLocalStations = rootView.findViewById(id);
      if (gridLocalStations == null) {
        break missingId;
      }

      id = R.id.grounp_albums2;
      TextView grounpAlbums2 = rootView.findViewById(id);
      if (grounpAlbums2 == null) {
        break missingId;
      }

      id = R.id.see_all_localstation;
      TextView seeAllLocalstation = rootView.findViewById(id);
      if (seeAllLocalstation == null) {
        break missingId;
      }

      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = rootView.findViewById(id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewLocalStationsBinding((LinearLayout) rootView, emptyLocal, gridLocalStations,
          grounpAlbums2, seeAllLocalstation, vtitleAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
