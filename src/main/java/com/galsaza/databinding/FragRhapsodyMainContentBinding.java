/*
 * Binds the frag_rhapsody_main_content layout, whose LinearLayout root holds two ViewStub
 * placeholders. Both inflate overloads inflate the layout and pass it to bind. bind finds each
 * stub by id under the root and throws if either is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragRhapsodyMainContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the stub itself. Once a ViewStub is inflated it removes itself from its parent, so the
   * inflated content must be reached through what ViewStub.inflate returns, not through this
   * field.
   */
  @NonNull
  public final ViewStub viewstubBrowseGenresMore;

  @NonNull
  public final ViewStub viewstubGenres;

  private FragRhapsodyMainContentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewStub viewstubBrowseGenresMore, @NonNull ViewStub viewstubGenres) {
    this.rootView = rootView;
    this.viewstubBrowseGenresMore = viewstubBrowseGenresMore;
    this.viewstubGenres = viewstubGenres;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens in the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rhapsody_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyMainContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.viewstub_browse_genres_more;
      ViewStub viewstubBrowseGenresMore = (ViewStub) rootView.findViewById(id);
      if (viewstubBrowseGenresMore == null) {
        break missingId;
      }

      id = R.id.viewstub_genres;
      ViewStub viewstubGenres = (ViewStub) rootView.findViewById(id);
      if (viewstubGenres == null) {
        break missingId;
      }

      return new FragRhapsodyMainContentBinding((LinearLayout) rootView,
          viewstubBrowseGenresMore, viewstubGenres);
    }
    // id is the stub that was not found. With viewstub_browse_genres_more present and
    // viewstub_genres missing, the message names viewstub_genres.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
