/*
 * Binds the frag_station3 layout, rooted at a LinearLayout, to final fields for three text views,
 * an ExpendListView and a RelativeLayout. Callers get an instance from inflate, which inflates the
 * layout and then calls bind, or by calling bind directly on an existing tree. bind checks each id
 * once, in a fixed order, and stops at the first absent view, so it never returns a partial
 * binding.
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

public final class FragStation3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty3;

  @NonNull
  public final TextView grounpTracks3;

  @NonNull
  public final ExpendListView listviewStation3;

  @NonNull
  public final TextView seeall3;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragStation3Binding(@NonNull LinearLayout rootView, @NonNull TextView empty3,
      @NonNull TextView grounpTracks3, @NonNull ExpendListView listviewStation3,
      @NonNull TextView seeall3, @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.empty3 = empty3;
    this.grounpTracks3 = grounpTracks3;
    this.listviewStation3 = listviewStation3;
    this.seeall3 = seeall3;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStation3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStation3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params during inflation; with attachToParent true it must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.frag_station3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStation3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById searches rootView and its descendants, so an id that appears only in some
      // other layout still counts as missing here.
      id = R.id.empty_3;
      TextView empty3 = rootView.findViewById(id);
      if (empty3 == null) {
        break missingId;
      }

      id = R.id.grounp_tracks3;
      TextView grounpTracks3 = rootView.findViewById(id);
      if (grounpTracks3 == null) {
        break missingId;
      }

      id = R.id.listview_station3;
      ExpendListView listviewStation3 = rootView.findViewById(id);
      if (listviewStation3 == null) {
        break missingId;
      }

      id = R.id.seeall3;
      TextView seeall3 = rootView.findViewById(id);
      if (seeall3 == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = rootView.findViewById(id);
      if (vtitleTracks == null) {
        break missingId;
      }

      // Every local here is non-null, matching the @NonNull fields; the root cast throws if the
      // layout's top view is not a LinearLayout.
      return new FragStation3Binding((LinearLayout) rootView, empty3, grounpTracks3,
          listviewStation3, seeall3, vtitleTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with empty_3 absent, id keeps R.id.empty_3 from the first step, and no other lookup
    // runs before the throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
