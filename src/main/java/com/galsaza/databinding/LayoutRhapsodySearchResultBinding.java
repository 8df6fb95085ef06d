/*
 * Wraps a search-result layout made of four nested sections, for albums, artists, playlists and
 * tracks, each held as its own binding type. inflate builds the tree from
 * R.layout.layout_rhapsody_search_result. bind finds each section's root view by ID, then hands it
 * to that section's bind method. Lookups and nested binds alternate in field order, so a missing
 * section view stops the chain before any later section is bound. The root must be a LinearLayout,
 * since bind casts it.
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

public final class LayoutRhapsodySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four public fields holds a nested binding, not a View; the section's own views are
   * reached through it.
   */
  @NonNull
  public final RhapsodySearchResultAlbumsBinding layoutAlbumsSearchResult;

  @NonNull
  public final RhapsodySearchResultArtistsBinding layoutArtistsSearchResult;

  @NonNull
  public final RhapsodySearchResultPlaylistsBinding layoutPlaylistsSearchResult;

  @NonNull
  public final RhapsodySearchResultTracksBinding layoutTracksSearchResult;

  private LayoutRhapsodySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RhapsodySearchResultAlbumsBinding layoutAlbumsSearchResult,
      @NonNull RhapsodySearchResultArtistsBinding layoutArtistsSearchResult,
      @NonNull RhapsodySearchResultPlaylistsBinding layoutPlaylistsSearchResult,
      @NonNull RhapsodySearchResultTracksBinding layoutTracksSearchResult) {
    this.rootView = rootView;
    this.layoutAlbumsSearchResult = layoutAlbumsSearchResult;
    this.layoutArtistsSearchResult = layoutArtistsSearchResult;
    this.layoutPlaylistsSearchResult = layoutPlaylistsSearchResult;
    this.layoutTracksSearchResult = layoutTracksSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRhapsodySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRhapsodySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_rhapsody_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRhapsodySearchResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Worked case: if only the tracks section is missing, the first three sections are bound
    // first. id then ends as R.id.layout_tracks_search_result, and the error below names that ID.
    missingId: {
      id = R.id.layout_albums_search_result;
      View layoutAlbumsSearchResult = rootView.findViewById(id);
      if (layoutAlbumsSearchResult == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view.
      RhapsodySearchResultAlbumsBinding binding_layoutAlbumsSearchResult = RhapsodySearchResultAlbumsBinding.bind(layoutAlbumsSearchResult);

      id = R.id.layout_artists_search_result;
      View layoutArtistsSearchResult = rootView.findViewById(id);
      if (layoutArtistsSearchResult == null) {
        break missingId;
      }
      RhapsodySearchResultArtistsBinding binding_layoutArtistsSearchResult = RhapsodySearchResultArtistsBinding.bind(layoutArtistsSearchResult);

      id = R.id.layout_playlists_search_result;
      View layoutPlaylistsSearchResult = rootView.findViewById(id);
      if (layoutPlaylistsSearchResult == null) {
        break missingId;
      }
      RhapsodySearchResultPlaylistsBinding binding_layoutPlaylistsSearchResult = RhapsodySearchResultPlaylistsBinding.bind(layoutPlaylistsSearchResult);

      id = R.id.layout_tracks_search_result;
      View layoutTracksSearchResult = rootView.findViewById(id);
      if (layoutTracksSearchResult == null) {
        break missingId;
      }
      RhapsodySearchResultTracksBinding binding_layoutTracksSearchResult = RhapsodySearchResultTracksBinding.bind(layoutTracksSearchResult);

      // The root is only cast here, so a root of another type throws ClassCastException at this
      // point.
      return new LayoutRhapsodySearchResultBinding((LinearLayout) rootView,
          binding_layoutAlbumsSearchResult, binding_layoutArtistsSearchResult,
          binding_layoutPlaylistsSearchResult, binding_layoutTracksSearchResult);
    }
    // getResourceName turns the numeric ID back into its package-qualified name, in the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
