/*
 * Binds rhapsody_homepage_browse_genrens_more, whose LinearLayout root holds an ExpendGridView and
 * a TextView. The root is also exposed as a named field, so only two children are searched for.
 * Either inflate overload builds the tree and passes it to bind. bind either returns the binding
 * or throws, naming the missing child.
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

public final class RhapsodyHomepageBrowseGenrensMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout browseGenresMore;

  @NonNull
  public final ExpendGridView browseGenresMoreGrid;

  @NonNull
  public final TextView tvTitle;

  private RhapsodyHomepageBrowseGenrensMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout browseGenresMore, @NonNull ExpendGridView browseGenresMoreGrid,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.browseGenresMore = browseGenresMore;
    this.browseGenresMoreGrid = browseGenresMoreGrid;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHomepageBrowseGenrensMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHomepageBrowseGenrensMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the LinearLayout root that bind expects.
    // Attaching by hand requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_homepage_browse_genrens_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHomepageBrowseGenrensMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as browseGenresMore, so getRoot() and this field refer to the same
      // object. No id lookup is made for it, so it can never cause the missing-view exception. A
      // non-LinearLayout root fails here with ClassCastException instead.
      LinearLayout browseGenresMore = (LinearLayout) rootView;

      // If both the grid and the title were absent, browse_genres_more_grid is reported, because
      // id is set and checked for it first.
      id = R.id.browse_genres_more_grid;
      ExpendGridView browseGenresMoreGrid = (ExpendGridView) rootView.findViewById(id);
      if (browseGenresMoreGrid == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RhapsodyHomepageBrowseGenrensMoreBinding((LinearLayout) rootView, browseGenresMore,
          browseGenresMoreGrid, tvTitle);
    }
    // The id left over from the failed lookup is turned into its full resource name, so the
    // message names the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
