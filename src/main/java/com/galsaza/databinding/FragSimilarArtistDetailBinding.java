/*
 * Binds the frag_similar_artist_detail layout: a LinearLayout root with a RelativeLayout
 * container, a PTRGridView grid and a header. bind resolves container, vgrid and vheader in order
 * and raises a NullPointerException naming the first id it cannot find. The header is not kept as
 * a raw view but wrapped in a nested ItemNavigationBarBinding, whose fields give access to the
 * header's own children.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.R;

public final class FragSimilarArtistDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRGridView vgrid;

  /**
   * A nested binding over the header view, built in bind from the view with id vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragSimilarArtistDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull PTRGridView vgrid,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.vgrid = vgrid;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSimilarArtistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSimilarArtistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the view is attached to it separately, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_similar_artist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSimilarArtistDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid = (PTRGridView) rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Only the header's presence is checked here. If the nested bind on the next line throws,
      // that exception escapes as is, without the id-naming message below.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // A root that is not a LinearLayout fails this cast, so bind is meant only for this layout's
      // root.
      return new FragSimilarArtistDetailBinding((LinearLayout) rootView, container, vgrid,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
