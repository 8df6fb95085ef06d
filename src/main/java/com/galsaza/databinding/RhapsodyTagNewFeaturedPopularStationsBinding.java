/*
 * Binds the rhapsody_tag_new_featured_popular_stations layout, a LinearLayout root containing one
 * ExpendGridView found by the id genre_4_option. The two inflate overloads create the tree, attach
 * it if asked, and call bind. bind returns a holder with the grid or throws a NullPointerException
 * whose message names the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodyTagNewFeaturedPopularStationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendGridView genre4Option;

  private RhapsodyTagNewFeaturedPopularStationsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView genre4Option) {
    this.rootView = rootView;
    this.genre4Option = genre4Option;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyTagNewFeaturedPopularStationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload with no parent and no attaching, so the caller
    // decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyTagNewFeaturedPopularStationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the parent only shapes the
    // layout params and the result is this layout's own root.
    View root = inflater.inflate(R.layout.rhapsody_tag_new_featured_popular_stations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyTagNewFeaturedPopularStationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.genre_4_option;
      ExpendGridView genre4Option = rootView.findViewById(id);
      if (genre4Option == null) {
        break missingId;
      }

      return new RhapsodyTagNewFeaturedPopularStationsBinding((LinearLayout) rootView,
          genre4Option);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
