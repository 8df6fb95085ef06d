/*
 * Binds the countries section layout, giving typed access to its country grid, group title,
 * see-all text and title bar. Either inflate overload builds the tree from the countries layout
 * and hands it to bind. bind resolves each child by id, reports the first missing one by resource
 * name, and wraps the LinearLayout root.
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

public final class RadionetViewCountriesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, after a cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendGridView gridCountries;

  @NonNull
  public final TextView grounpAlbums3;

  @NonNull
  public final TextView seeAllCountry;

  @NonNull
  public final RelativeLayout vtitleAlbums;

  private RadionetViewCountriesBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView gridCountries, @NonNull TextView grounpAlbums3,
      @NonNull TextView seeAllCountry, @NonNull RelativeLayout vtitleAlbums) {
    this.rootView = rootView;
    this.gridCountries = gridCountries;
    this.grounpAlbums3 = grounpAlbums3;
    this.seeAllCountry = seeAllCountry;
    this.vtitleAlbums = vtitleAlbums;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadionetViewCountriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must place the returned root into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadionetViewCountriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; a non-null parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.radionet_view_countries, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadionetViewCountriesBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // Each failed lookup jumps past the return to the throw. Checks run grid, group title,
    // see-all, title bar, so the earliest missing view in that order is the one named.
    missingId: {
      id = R.id.grid_countries;
      ExpendGridView gridCountries = rootView.findViewById(id);
      if (gridCountries == null) {
        break missingId;
      }

      id = R.id.grounp_albums3;
      TextView grounpAlbums3 = rootView.findViewById(id);
      if (grounpAlbums3 == null) {
        break missingId;
      }

      id = R.id.see_all_country;
      TextView seeAllCountry = rootView.findViewById(id);
      if (seeAllCountry == null) {
        break missingId;
      }

      // The same id appears in other section layouts; the search is limited to this root's
      // subtree, so there is no clash.
      id = R.id.vtitle_albums;
      RelativeLayout vtitleAlbums = rootView.findViewById(id);
      if (vtitleAlbums == null) {
        break missingId;
      }

      return new RadionetViewCountriesBinding((LinearLayout) rootView, gridCountries, grounpAlbums3,
          seeAllCountry, vtitleAlbums);
    }
    // Converts the numeric id left by the failed lookup into its resource name, then throws
    // NullPointerException with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
