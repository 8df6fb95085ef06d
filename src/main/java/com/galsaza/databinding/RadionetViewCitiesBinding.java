/*
 * Binds the cities section layout, keeping a grid of cities, a group title, a see-all text and a
 * title bar in final fields. Both inflate overloads create the view tree and pass it to bind. bind
 * finds the four children by id in a fixed order and throws on the first one missing. getRoot
 * returns the LinearLayout root.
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
import com.galsaza.view.custom_view.ExpendGridView;

public final class RadionetViewCitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's ExpendGridView; findViewById's generic result is cast on assignment, so a
   * view of another type with this id fails with ClassCastException.
   */
  @NonNull
  public final ExpendGridView gridCities;

  @NonNull
  public final TextView grounpAlbums5;

  @NonNull
  public final TextView seeAllCities;

  @NonNull
  public final RelativeLayout vtitleAlbums;

  private RadionetViewCitiesBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView gridCities, @NonNull TextView grounpAlbums5,
      @NonNull TextView seeAllCities, @NonNull RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.gridCities = gridCities;
    this.grounpAlbums5 = grounpAlbums5;
    this.seeAllCities = seeAllCities;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadionetViewCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadionetViewCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout params, and attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.radionet_view_cities, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadionetViewCitiesBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // Control leaves this block on the first null lookup. The id last assigned then names the
    // missing view; for example, if only see_all_cities is absent, the message names that id.
    missingId: {
      id = R.id.grid_cities;
      ExpendGridView gridCities = rootView.findViewById(id);
      if (gridCities == null) {
        break missingId;
      }

      id = R.id.grounp_albums5;
      TextView grounpAlbums5 = rootView.findViewById(id);
      if (grounpAlbums5 == null) {
        break missingId;
      }

      id = R.id.see_all_cities;
      TextView seeAllCities = rootView.findViewById(id);
      if (seeAllCities == null) {
        break missingId;
      }

      // vtitle_albums is an app-wide id that other layouts also use, but findViewById only
      // searches below this root, so the view found belongs to this layout.
      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = rootView.findViewById(id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children are found, so a root of another
      // type fails with ClassCastException, not the missing-view exception.
      return new RadionetViewCitiesBinding((LinearLayout) rootView, gridCities, grounpAlbums5,
          seeAllCities, vtitleAlbums);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
