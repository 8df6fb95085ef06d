/*
 * Holds typed references to the views of an inflated rhapsody_genres_item layout: its
 * RelativeLayout root, one ImageView and one TextView. Both inflate overloads end in bind. bind
 * looks each child up by id, then either builds the immutable binding or throws, naming the first
 * view it could not find.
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

public final class RhapsodyGenresItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView allGenresImg;

  @NonNull
  public final TextView allGenresTitle;

  private RhapsodyGenresItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView allGenresImg, @NonNull TextView allGenresTitle) {
    this.rootView = rootView;
    this.allGenresImg = allGenresImg;
    this.allGenresTitle = allGenresTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyGenresItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyGenresItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not parent.
    // Passing parent still lets the inflater derive layout params from it. Attaching is then done
    // by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_genres_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyGenresItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the id of the view that was
    // absent. If both children were missing, all_genres_img is the one reported, because it is
    // checked first.
    missingId: {
      id = R.id.all_genres_img;
      ImageView allGenresImg = (ImageView) rootView.findViewById(id);
      if (allGenresImg == null) {
        break missingId;
      }

      id = R.id.all_genres_title;
      TextView allGenresTitle = (TextView) rootView.findViewById(id);
      if (allGenresTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a tree whose root is another type throws
      // ClassCastException even when both children were found.
      return new RhapsodyGenresItemBinding((RelativeLayout) rootView, allGenresImg,
          allGenresTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
