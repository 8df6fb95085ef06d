/*
 * Binds the frag_normal_local_music_artist_details layout, which this class sees as two included
 * subtrees under a RelativeLayout root. Each subtree is wrapped in its own nested binding. bind
 * finds both by id, builds the nested bindings, and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragNormalLocalMusicArtistDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built with FragXmlyPagesearchBaseBinding.bind from the vgridview_layout view. Its fields, not
   * this class, expose the views inside that subtree.
   */
  @NonNull
  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragNormalLocalMusicArtistDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FragXmlyPagesearchBaseBinding vgridviewLayout,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgridviewLayout = vgridviewLayout;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNormalLocalMusicArtistDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNormalLocalMusicArtistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false so that the layout's own root, not the parent, is returned and bound. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_normal_local_music_artist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNormalLocalMusicArtistDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run, with vgridview_layout first, so if both views are missing the message
    // names vgridview_layout.
    missingId: {
      id = R.id.vgridview_layout;
      View vgridviewLayout = rootView.findViewById(id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      // The nested bind runs before vheader is searched, so an error from inside the grid subtree
      // is raised first.
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // A non-RelativeLayout root throws ClassCastException here, after both subtrees were bound.
      return new FragNormalLocalMusicArtistDetailsBinding((RelativeLayout) rootView,
          binding_vgridviewLayout, binding_vheader);
    }
    // Reached only by a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
