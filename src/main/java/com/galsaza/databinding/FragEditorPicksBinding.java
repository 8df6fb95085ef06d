/*
 * Wraps the frag_editor_picks layout under a LinearLayout root. bind looks up two text views, an
 * ExpendListView and a RelativeLayout title row, and hands them to the private constructor only
 * once all are found. The inflate overloads inflate the layout and pass its root to bind, and
 * getRoot returns that same root.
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

public final class FragEditorPicksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpTracks;

  /**
   * Typed as ExpendListView, so the view under this id must be that class or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ExpendListView listviewEditorPicks;

  @NonNull
  public final TextView vmoreTracks;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragEditorPicksBinding(@NonNull LinearLayout rootView, @NonNull TextView grounpTracks,
      @NonNull ExpendListView listviewEditorPicks, @NonNull TextView vmoreTracks,
      @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.grounpTracks = grounpTracks;
    this.listviewEditorPicks = listviewEditorPicks;
    this.vmoreTracks = vmoreTracks;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEditorPicksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the root's layout params during inflation. The root joins parent
   * afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static FragEditorPicksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_editor_picks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks grounp_tracks, listview_editor_picks, vmore_tracks and vtitle_tracks in that order, and
   * the first null breaks out with its id. A layout missing only vtitle_tracks therefore reports
   * that name after three successful lookups.
   */
  @NonNull
  public static FragEditorPicksBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.grounp_tracks;
      TextView grounpTracks = rootView.findViewById(id);
      if (grounpTracks == null) {
        break missingId;
      }

      id = R.id.listview_editor_picks;
      ExpendListView listviewEditorPicks = rootView.findViewById(id);
      if (listviewEditorPicks == null) {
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

      // Reached only when all four views exist; the root cast here fails if the layout root is not
      // a LinearLayout.
      return new FragEditorPicksBinding((LinearLayout) rootView, grounpTracks, listviewEditorPicks,
          vmoreTracks, vtitleTracks);
    }
    // Turns the id held at the break into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
