/*
 * Gives typed access to the similar-artists layout: a button, a heading text, an expandable grid,
 * and the LinearLayout root under a second name. inflate creates the layout and, like outside
 * callers, hands the result to bind. bind resolves the children in a fixed order and stops at the
 * first one not found. Fields are final and set only by the private constructor, so a returned
 * binding always has all four references filled.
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
import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodyViewSimilarArtistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSimilarArtists;

  @NonNull
  public final LinearLayout layoutViewSimilarArtists;

  @NonNull
  public final TextView tvSimilarartist;

  @NonNull
  public final ExpendGridView vgridSimilarArtists;

  /**
   * Reached only from bind, after each lookup has returned non-null.
   */
  private RhapsodyViewSimilarArtistsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSimilarArtists, @NonNull LinearLayout layoutViewSimilarArtists,
      @NonNull TextView tvSimilarartist, @NonNull ExpendGridView vgridSimilarArtists) {
    this.rootView = rootView;
    this.btnSimilarArtists = btnSimilarArtists;
    this.layoutViewSimilarArtists = layoutViewSimilarArtists;
    this.tvSimilarartist = tvSimilarartist;
    this.vgridSimilarArtists = vgridSimilarArtists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyViewSimilarArtistsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached view; the layout's root gets no parent to generate layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyViewSimilarArtistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_view_similar_artists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyViewSimilarArtistsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_similar_artists;
      Button btnSimilarArtists = (Button) rootView.findViewById(id);
      if (btnSimilarArtists == null) {
        break missingId;
      }

      // Taken from the root rather than found by id. If the inflated root is some other ViewGroup,
      // the cast throws ClassCastException before the grid lookup.
      LinearLayout layoutViewSimilarArtists = (LinearLayout) rootView;

      id = R.id.tv_similarartist;
      TextView tvSimilarartist = (TextView) rootView.findViewById(id);
      if (tvSimilarartist == null) {
        break missingId;
      }

      id = R.id.vgrid_similar_artists;
      ExpendGridView vgridSimilarArtists = (ExpendGridView) rootView.findViewById(id);
      if (vgridSimilarArtists == null) {
        break missingId;
      }

      return new RhapsodyViewSimilarArtistsBinding((LinearLayout) rootView, btnSimilarArtists,
          layoutViewSimilarArtists, tvSimilarartist, vgridSimilarArtists);
    }
    // Only reached via break, so id holds whichever lookup failed. getResourceName turns it into
    // the readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
