/*
 * Binds the rhapsody_search_result_playlists layout, exposing a LinearLayout root with the
 * btn_search_more_playlists button, the tv_playlists_title text and the
 * vlist_search_result_playlists ExpendListView. Callers use an inflate overload or pass an
 * existing root to bind; either way, bind checks all three children and returns an instance only
 * when each is found.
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

public final class RhapsodySearchResultPlaylistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchMorePlaylists;

  @NonNull
  public final TextView tvPlaylistsTitle;

  @NonNull
  public final ExpendListView vlistSearchResultPlaylists;

  private RhapsodySearchResultPlaylistsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchMorePlaylists, @NonNull TextView tvPlaylistsTitle,
      @NonNull ExpendListView vlistSearchResultPlaylists) {
    this.rootView = rootView;
    this.btnSearchMorePlaylists = btnSearchMorePlaylists;
    this.tvPlaylistsTitle = tvPlaylistsTitle;
    this.vlistSearchResultPlaylists = vlistSearchResultPlaylists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchResultPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchResultPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout parameters without adding the
    // view; the branch below attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.rhapsody_search_result_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchResultPlaylistsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups go button, title, list; with the first two present and the list missing, id is
      // R.id.vlist_search_result_playlists when the break happens, and the message names that
      // resource.
      id = R.id.btn_search_more_playlists;
      Button btnSearchMorePlaylists = rootView.findViewById(id);
      if (btnSearchMorePlaylists == null) {
        break missingId;
      }

      id = R.id.tv_playlists_title;
      TextView tvPlaylistsTitle = rootView.findViewById(id);
      if (tvPlaylistsTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_playlists;
      ExpendListView vlistSearchResultPlaylists = rootView.findViewById(id);
      if (vlistSearchResultPlaylists == null) {
        break missingId;
      }

      return new RhapsodySearchResultPlaylistsBinding((LinearLayout) rootView,
          btnSearchMorePlaylists, tvPlaylistsTitle, vlistSearchResultPlaylists);
    }
    // getResourceName maps the recorded id back to its full name, so the NullPointerException says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
