/*
 * Wraps the view tree inflated from the rhapsody_search_result_tracks layout and exposes its
 * button, title text and ExpendListView as final fields, with the LinearLayout root returned by
 * getRoot. Both inflate overloads end in bind, which looks up each child by id and builds the
 * holder only when all three are found; otherwise it throws, naming the first id that was absent.
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object exists.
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

public final class RhapsodySearchResultTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchMoreTracks;

  @NonNull
  public final TextView tvTracksTitle;

  @NonNull
  public final ExpendListView vlistSearchResultTracks;

  private RhapsodySearchResultTracksBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchMoreTracks, @NonNull TextView tvTracksTitle,
      @NonNull ExpendListView vlistSearchResultTracks) {
    this.rootView = rootView;
    this.btnSearchMoreTracks = btnSearchMoreTracks;
    this.tvTracksTitle = tvTracksTitle;
    this.vlistSearchResultTracks = vlistSearchResultTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySearchResultTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySearchResultTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params suited to that
    // parent. Attaching is left to the next step, so the same root is returned and bound whether
    // or not it is added.
    View root = inflater.inflate(R.layout.rhapsody_search_result_tracks, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySearchResultTracksBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.btn_search_more_tracks;
      Button btnSearchMoreTracks = rootView.findViewById(id);
      if (btnSearchMoreTracks == null) {
        break missingId;
      }

      id = R.id.tv_tracks_title;
      TextView tvTracksTitle = rootView.findViewById(id);
      if (tvTracksTitle == null) {
        break missingId;
      }

      id = R.id.vlist_search_result_tracks;
      ExpendListView vlistSearchResultTracks = rootView.findViewById(id);
      if (vlistSearchResultTracks == null) {
        break missingId;
      }

      return new RhapsodySearchResultTracksBinding((LinearLayout) rootView, btnSearchMoreTracks,
          tvTracksTitle, vlistSearchResultTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
