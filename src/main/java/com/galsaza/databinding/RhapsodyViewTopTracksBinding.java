/*
 * Binds the top-tracks layout, exposing its button, heading text, expandable track list and
 * LinearLayout root as final fields. Callers get an instance from inflate, which inflates and
 * optionally attaches, or from bind on a view they already hold. bind checks the three looked-up
 * children in order and throws for the first one absent, so no partly filled binding is returned.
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

public final class RhapsodyViewTopTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTopTracks;

  @NonNull
  public final LinearLayout layoutTopTracks;

  @NonNull
  public final TextView tvToptracks;

  @NonNull
  public final ExpendListView vlistTopTracks;

  private RhapsodyViewTopTracksBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTopTracks, @NonNull LinearLayout layoutTopTracks,
      @NonNull TextView tvToptracks, @NonNull ExpendListView vlistTopTracks) {
    this.rootView = rootView;
    this.btnTopTracks = btnTopTracks;
    this.layoutTopTracks = layoutTopTracks;
    this.tvToptracks = tvToptracks;
    this.vlistTopTracks = vlistTopTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewTopTracksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewTopTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root rather than parent,
    // which inflate would return if asked to attach.
    View root = inflater.inflate(R.layout.rhapsody_view_top_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewTopTracksBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id is reported when several are absent: with both btn_top_tracks
      // and vlist_top_tracks missing, only btn_top_tracks is named.
      id = R.id.btn_top_tracks;
      Button btnTopTracks = (Button) rootView.findViewById(id);
      if (btnTopTracks == null) {
        break missingId;
      }

      // Same object as rootView, so it needs no lookup and cannot be missing.
      LinearLayout layoutTopTracks = (LinearLayout) rootView;

      id = R.id.tv_toptracks;
      TextView tvToptracks = (TextView) rootView.findViewById(id);
      if (tvToptracks == null) {
        break missingId;
      }

      id = R.id.vlist_top_tracks;
      ExpendListView vlistTopTracks = (ExpendListView) rootView.findViewById(id);
      if (vlistTopTracks == null) {
        break missingId;
      }

      return new RhapsodyViewTopTracksBinding((LinearLayout) rootView, btnTopTracks, layoutTopTracks,
          tvToptracks, vlistTopTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
