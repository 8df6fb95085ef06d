/*
 * Binds rhapsody_homepage_genres, a LinearLayout root containing one ExpendGridView. The root is
 * also exposed as the genres field. inflate creates and optionally attaches the tree, then defers
 * to bind. bind searches only for the grid and throws if it is missing.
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

public final class RhapsodyHomepageGenresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendGridView allGenresGrid;

  @NonNull
  public final LinearLayout genres;

  private RhapsodyHomepageGenresBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView allGenresGrid, @NonNull LinearLayout genres) {
    this.rootView = rootView;
    this.allGenresGrid = allGenresGrid;
    this.genres = genres;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, not parent. Manual attachment
    // then needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_homepage_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageGenresBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so a missing view can only ever be reported as all_genres_grid.
      id = R.id.all_genres_grid;
      ExpendGridView allGenresGrid = (ExpendGridView) rootView.findViewById(id);
      if (allGenresGrid == null) {
        break missingId;
      }

      // genres is the root itself, so it and getRoot() return the same LinearLayout. A root of
      // another type throws ClassCastException here, after the grid was already found.
      LinearLayout genres = (LinearLayout) rootView;

      return new RhapsodyHomepageGenresBinding((LinearLayout) rootView, allGenresGrid, genres);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
