/*
 * Binds the playlists section layout to typed fields. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks up the grounp_playlists text, the vgrid_playlists grid,
 * the vmore_playlists text and the vtitle_playlists title row by id. It is the only caller of the
 * private constructor, so an instance exists only when all four views were found.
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
import com.galsaza.view.custom_view.ExpendGridView;

public final class FragTabWhatsnewPlaylistsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpPlaylists;

  @NonNull
  public final ExpendGridView vgridPlaylists;

  @NonNull
  public final TextView vmorePlaylists;

  @NonNull
  public final RelativeLayout vtitlePlaylists;

  private FragTabWhatsnewPlaylistsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grounpPlaylists, @NonNull ExpendGridView vgridPlaylists,
      @NonNull TextView vmorePlaylists, @NonNull RelativeLayout vtitlePlaylists) {
    this.rootView = rootView;
    this.grounpPlaylists = grounpPlaylists;
    this.vgridPlaylists = vgridPlaylists;
    this.vmorePlaylists = vmorePlaylists;
    this.vtitlePlaylists = vtitlePlaylists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind received, cast to LinearLayout; it is not copied or re-inflated.
    return rootView;
  }

  @NonNull
  public static FragTabWhatsnewPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabWhatsnewPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent; a non-null parent only supplies layout params for that root. Attaching is left to
    // addView below, so bind always sees the layout root.
    View root = inflater.inflate(R.layout.frag_tab_whatsnew_playlists, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabWhatsnewPlaylistsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first null, so later views are never searched.
    // For example, if grounp_playlists and vgrid_playlists resolve but vmore_playlists does not,
    // id still holds R.id.vmore_playlists when control leaves the block.
    missingId: {
      id = R.id.grounp_playlists;
      TextView grounpPlaylists = rootView.findViewById(id);
      if (grounpPlaylists == null) {
        break missingId;
      }

      id = R.id.vgrid_playlists;
      ExpendGridView vgridPlaylists = rootView.findViewById(id);
      if (vgridPlaylists == null) {
        break missingId;
      }

      id = R.id.vmore_playlists;
      TextView vmorePlaylists = rootView.findViewById(id);
      if (vmorePlaylists == null) {
        break missingId;
      }

      id = R.id.vtitle_playlists;
      RelativeLayout vtitlePlaylists = rootView.findViewById(id);
      if (vtitlePlaylists == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views. The cast requires the passed root to be
      // a LinearLayout; any other type throws ClassCastException before construction.
      return new FragTabWhatsnewPlaylistsBinding((LinearLayout) rootView, grounpPlaylists,
          vgridPlaylists, vmorePlaylists, vtitlePlaylists);
    }
    // getResourceName turns the numeric id into its package:type/entry text, so the exception
    // names the layout id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
