/*
 * Binds the frag_qobuz_playlist layout, exposing its container and vgrid views as typed final
 * fields. The inflate overloads build the view tree and pass its root to bind, which looks both
 * views up in order and calls the private constructor only when both are found; otherwise it
 * throws a NullPointerException naming the missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.R;

public final class FragQobuzPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final PTRGridView vgrid;

  private FragQobuzPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull PTRGridView vgrid) {
    this.rootView = rootView;
    this.container = container;
    this.vgrid = vgrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQobuzPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQobuzPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent afterwards only on request, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_qobuz_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQobuzPlaylistBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container;
      if ((container = rootView.findViewById(R.id.container)) == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid;
      if ((vgrid = rootView.findViewById(R.id.vgrid)) == null) {
        break missingId;
      }

      // Casting the root means bind accepts only a RelativeLayout root; any other type throws
      // ClassCastException.
      return new FragQobuzPlaylistBinding((RelativeLayout) rootView, container, vgrid);
    }
    // With both views missing, only container is named, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
