/*
 * Wraps the rhapsody_search_result_artists layout: a LinearLayout root holding the
 * btn_search_more_artists button, the tv_artist_title text and the vlist_search_result_artists
 * ExpendListView. inflate builds the tree from the layout and hands it to bind, which resolves the
 * three children and stores them with the root in final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class RhapsodySearchResultArtistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchMoreArtists;

  @NonNull
  public final TextView tvArtistTitle;

  @NonNull
  public final ExpendListView vlistSearchResultArtists;

  private RhapsodySearchResultArtistsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchMoreArtists, @NonNull TextView tvArtistTitle,
      @NonNull ExpendListView vlistSearchResultArtists) {
    this.rootView = rootView;
    this.btnSearchMoreArtists = btnSearchMoreArtists;
    this.tvArtistTitle = tvArtistTitle;
    this.vlistSearchResultArtists = vlistSearchResultArtists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchResultArtistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, so the root gets no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchResultArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_search_result_artists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchResultArtistsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned ahead of each lookup; a null result breaks out of the block with id left
      // on that view, and the code after the block turns it into a resource name for the
      // exception.
      id = R.id.btn_search_more_artists;
      Button btnSearchMoreArtists = rootView.findViewById(id);
      if (btnSearchMoreArtists == null) {
        break missingId;
      }

      id = R.id.tv_artist_title;
      TextView tvArtistTitle = rootView.findViewById(id);
      if (tvArtistTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_artists;
      // The generic findViewById result is cast on assignment, so a view of another class under
      // this id fails with ClassCastException rather than returning null.
      ExpendListView vlistSearchResultArtists = rootView.findViewById(id);
      if (vlistSearchResultArtists == null) {
        break missingId;
      }

      // The root cast succeeds only when the layout's top element is a LinearLayout.
      return new RhapsodySearchResultArtistsBinding((LinearLayout) rootView, btnSearchMoreArtists,
          tvArtistTitle, vlistSearchResultArtists);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
