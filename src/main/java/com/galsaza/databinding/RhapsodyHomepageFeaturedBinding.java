/*
 * Provides typed access to rhapsody_homepage_featured: a RelativeLayout root that is also exposed
 * as featured, plus an ImageView, an ImageButton and three TextViews. Callers either inflate
 * through the two inflate overloads or hand an existing tree to bind. bind reuses the root
 * directly, then looks up the five children in field order. It returns a binding whose references
 * are all final and non-null, or it throws for the first child it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class RhapsodyHomepageFeaturedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout featured;

  @NonNull
  public final ImageView featuredImg;

  @NonNull
  public final ImageButton featuredPlay;

  @NonNull
  public final TextView featuredTitle;

  @NonNull
  public final TextView featuredViewMore;

  @NonNull
  public final TextView tvFeatured;

  private RhapsodyHomepageFeaturedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout featured, @NonNull ImageView featuredImg,
      @NonNull ImageButton featuredPlay, @NonNull TextView featuredTitle,
      @NonNull TextView featuredViewMore, @NonNull TextView tvFeatured) {
    this.rootView = rootView;
    this.featured = featured;
    this.featuredImg = featuredImg;
    this.featuredPlay = featuredPlay;
    this.featuredTitle = featuredTitle;
    this.featuredViewMore = featuredViewMore;
    this.tvFeatured = tvFeatured;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. With attachToRoot false the layout's own root is
    // returned, which bind needs for its cast. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.rhapsody_homepage_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageFeaturedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the featured field and needs no search. This is why featured and
      // getRoot() always return the same RelativeLayout, and why a missing featured view can never
      // appear in the exception.
      RelativeLayout featured = (RelativeLayout) rootView;

      // id is updated before each lookup, so a break carries the id of the absent child. If
      // featured_play and featured_view_more were both missing, featured_play would be reported,
      // because it is checked earlier.
      id = R.id.featured_img;
      ImageView featuredImg = (ImageView) rootView.findViewById(id);
      if (featuredImg == null) {
        break missingId;
      }

      id = R.id.featured_play;
      // The cast expects an ImageButton. A plain ImageView under featured_play throws
      // ClassCastException here rather than the missing-view error.
      ImageButton featuredPlay = (ImageButton) rootView.findViewById(id);
      if (featuredPlay == null) {
        break missingId;
      }

      id = R.id.featured_title;
      TextView featuredTitle = (TextView) rootView.findViewById(id);
      if (featuredTitle == null) {
        break missingId;
      }

      id = R.id.featured_view_more;
      TextView featuredViewMore = (TextView) rootView.findViewById(id);
      if (featuredViewMore == null) {
        break missingId;
      }

      id = R.id.tv_featured;
      TextView tvFeatured = (TextView) rootView.findViewById(id);
      if (tvFeatured == null) {
        break missingId;
      }

      return new RhapsodyHomepageFeaturedBinding((RelativeLayout) rootView, featured, featuredImg,
          featuredPlay, featuredTitle, featuredViewMore, tvFeatured);
    }
    // getResourceName expands the leftover id into package:type/entry form, for example ending in
    // id/tv_featured.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
