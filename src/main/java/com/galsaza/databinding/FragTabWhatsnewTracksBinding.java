/*
 * Binds the tracks section layout to typed fields. Inflation always ends in bind. bind resolves
 * four children of a LinearLayout root: the grounp_tracks and vmore_tracks texts, the vgrid_tracks
 * list and the vtitle_tracks row. It then passes them to the private constructor, so every
 * instance holds all four as non-null final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;
import com.galsaza.view.custom_view.ExpendListView;

public final class FragTabWhatsnewTracksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpTracks;

  @NonNull
  public final ExpendListView vgridTracks;

  @NonNull
  public final TextView vmoreTracks;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragTabWhatsnewTracksBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grounpTracks, @NonNull ExpendListView vgridTracks,
      @NonNull TextView vmoreTracks, @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.grounpTracks = grounpTracks;
    this.vgridTracks = vgridTracks;
    this.vmoreTracks = vmoreTracks;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object that was handed to bind; callers add or return this view to show the section.
    return rootView;
  }

  @NonNull
  public static FragTabWhatsnewTracksBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: no parent layout params, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabWhatsnewTracksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind must cast to LinearLayout. Passing the parent still lets the root pick up that
    // container's layout params.
    View root = inflater.inflate(R.layout.frag_tab_whatsnew_tracks, parent, false);
    if (attachToParent) {
      // Only here is the parent touched, so a null parent is acceptable only when attachToParent
      // is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabWhatsnewTracksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The block is left early by the first failed lookup. If vgrid_tracks is absent, vmore_tracks
    // and vtitle_tracks are never looked up, and id keeps R.id.vgrid_tracks for the message below.
    missingId: {
      id = R.id.grounp_tracks;
      TextView grounpTracks = rootView.findViewById(id);
      if (grounpTracks == null) {
        break missingId;
      }

      id = R.id.vgrid_tracks;
      ExpendListView vgridTracks = rootView.findViewById(id);
      if (vgridTracks == null) {
        break missingId;
      }

      id = R.id.vmore_tracks;
      TextView vmoreTracks = rootView.findViewById(id);
      if (vmoreTracks == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = rootView.findViewById(id);
      if (vtitleTracks == null) {
        break missingId;
      }

      // Only path that creates an instance; it requires rootView itself to be a LinearLayout, or a
      // ClassCastException is thrown.
      return new FragTabWhatsnewTracksBinding((LinearLayout) rootView, grounpTracks, vgridTracks,
          vmoreTracks, vtitleTracks);
    }
    // Resolving the id to its resource name makes the failure readable, e.g. the text after "ID: "
    // carries the entry name vtitle_tracks when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
