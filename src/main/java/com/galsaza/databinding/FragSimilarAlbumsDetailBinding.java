/*
 * Binds the frag_similar_albums_detail layout: a LinearLayout root with a RelativeLayout
 * container, a PTRGridView grid and a header view. bind looks up container, vgrid and vheader in
 * that order and throws with the first id that is absent. The header view is then wrapped in its
 * own ItemNavigationBarBinding, so its children are reached through the vheader field.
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

public final class FragSimilarAlbumsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRGridView vgrid;

  /**
   * Holds a nested binding for the header rather than the header view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragSimilarAlbumsDetailBinding(@NonNull LinearLayout rootView,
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
  public static FragSimilarAlbumsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSimilarAlbumsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout params; the addView call below
    // performs the actual attach when asked.
    View root = inflater.inflate(R.layout.frag_similar_albums_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSimilarAlbumsDetailBinding bind(@NonNull View rootView) {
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
      // The header is fetched as a plain View and only checked for null here.
      // ItemNavigationBarBinding.bind then binds its children, so any exception from inside that
      // call propagates directly and does not go through this method's missing-id path.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The root cast is unchecked: bind must receive the layout's LinearLayout root.
      return new FragSimilarAlbumsDetailBinding((LinearLayout) rootView, container, vgrid,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
