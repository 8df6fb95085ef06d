/*
 * Gives typed access to the frag_fav_playlist_details layout. inflate creates the view tree, bind
 * checks that top_rl, vback and vrv all exist under a RelativeLayout root, and the resulting
 * object keeps them in final fields. A missing child stops bind with an exception that names the
 * first absent ID in lookup order.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragFavPlaylistDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topRl;

  @NonNull
  public final Button vback;

  @NonNull
  public final RecyclerView vrv;

  private FragFavPlaylistDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topRl, @NonNull Button vback, @NonNull RecyclerView vrv) {
    this.rootView = rootView;
    this.topRl = topRl;
    this.vback = vback;
    this.vrv = vrv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFavPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFavPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the binding always wraps the inflated
    // root and not the parent.
    View root = inflater.inflate(R.layout.frag_fav_playlist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFavPlaylistDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. If both vback and vrv were missing, only vback would be
    // reported, because the block is left at the first null.
    missingId: {
      id = R.id.top_rl;
      RelativeLayout topRl = rootView.findViewById(id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vrv;
      RecyclerView vrv = rootView.findViewById(id);
      if (vrv == null) {
        break missingId;
      }

      // The root cast has no earlier check, so a root that is not a RelativeLayout surfaces here
      // as ClassCastException.
      return new FragFavPlaylistDetailsBinding((RelativeLayout) rootView, topRl, vback, vrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
