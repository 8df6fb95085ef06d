/*
 * Binds the frag_station1 layout, a LinearLayout holding three text views, an ExpendListView and a
 * RelativeLayout, to one object with final fields. The inflate overloads load that layout and call
 * bind. bind resolves five ids in order and either returns a fully populated instance or throws,
 * naming the first id it could not find. The object stores only references to views that belong to
 * the inflated tree.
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

public final class FragStation1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty1;

  @NonNull
  public final TextView grounpTracks1;

  @NonNull
  public final ExpendListView listviewStation1;

  @NonNull
  public final TextView seeAll1;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragStation1Binding(@NonNull LinearLayout rootView, @NonNull TextView empty1,
      @NonNull TextView grounpTracks1, @NonNull ExpendListView listviewStation1,
      @NonNull TextView seeAll1, @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.empty1 = empty1;
    this.grounpTracks1 = grounpTracks1;
    this.listviewStation1 = listviewStation1;
    this.seeAll1 = seeAll1;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStation1Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root carries no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStation1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, parent must be non-null, since addView is
    // then called on it.
    View root = inflater.inflate(R.layout.frag_station1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStation1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_1;
      TextView empty1 = rootView.findViewById(id);
      if (empty1 == null) {
        break missingId;
      }

      id = R.id.grounp_tracks1;
      TextView grounpTracks1 = rootView.findViewById(id);
      if (grounpTracks1 == null) {
        break missingId;
      }

      id = R.id.listview_station1;
      // The lookup is typed as ExpendListView, so a view of another class under listview_station1
      // throws ClassCastException here.
      ExpendListView listviewStation1 = rootView.findViewById(id);
      if (listviewStation1 == null) {
        break missingId;
      }

      id = R.id.see_all_1;
      TextView seeAll1 = rootView.findViewById(id);
      if (seeAll1 == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = rootView.findViewById(id);
      if (vtitleTracks == null) {
        break missingId;
      }

      return new FragStation1Binding((LinearLayout) rootView, empty1, grounpTracks1,
          listviewStation1, seeAll1, vtitleTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only vtitle_tracks is missing, the first four checks pass, id ends as
    // R.id.vtitle_tracks, and the exception message names that entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
