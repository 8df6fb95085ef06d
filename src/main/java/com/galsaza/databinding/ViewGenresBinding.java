/*
 * Gives typed access to the four child views of R.layout.view_genres: two TextViews, an
 * ExpendGridView and a RelativeLayout under a LinearLayout root. The inflate methods build the
 * tree and pass it to bind, and bind can also wrap a tree that was inflated elsewhere. bind looks
 * each child up once by id, in a fixed order, and throws at the first one absent. Any instance it
 * returns therefore has all fields filled.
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

public final class ViewGenresBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; it is also the view bind searches from.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpPlaylists;

  @NonNull
  public final ExpendGridView vgridGenres;

  @NonNull
  public final TextView vmorePlaylists;

  @NonNull
  public final RelativeLayout vtitlePlaylists;

  private ViewGenresBinding(@NonNull LinearLayout rootView, @NonNull TextView grounpPlaylists,
      @NonNull ExpendGridView vgridGenres, @NonNull TextView vmorePlaylists,
      @NonNull RelativeLayout vtitlePlaylists) {
    this.rootView = rootView;
    this.grounpPlaylists = grounpPlaylists;
    this.vgridGenres = vgridGenres;
    this.vmorePlaylists = vmorePlaylists;
    this.vtitlePlaylists = vtitlePlaylists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root itself; the parent still lets the root's
    // layout params be built for it, and attaching is done just below.
    View root = inflater.inflate(R.layout.view_genres, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGenresBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.grounp_playlists;
      TextView grounpPlaylists = rootView.findViewById(id);
      if (grounpPlaylists == null) {
        break missingId;
      }

      id = R.id.vgrid_genres;
      ExpendGridView vgridGenres = rootView.findViewById(id);
      if (vgridGenres == null) {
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

      return new ViewGenresBinding((LinearLayout) rootView, grounpPlaylists, vgridGenres,
          vmorePlaylists, vtitlePlaylists);
    }
    // Only a break reaches here, so id is the first missing view in lookup order: if
    // vmore_playlists and vtitle_playlists are both absent, only vmore_playlists is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
