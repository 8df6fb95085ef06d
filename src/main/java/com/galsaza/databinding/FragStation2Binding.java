/*
 * Binds the frag_station2 layout to an object exposing three text views, an ExpendListView and a
 * RelativeLayout, with a LinearLayout as root. inflate builds the view tree and hands it to bind,
 * which looks up empty_2, grounp_tracks2, listview_station2, seeall2 and vtitle_tracks in that
 * order. A returned instance therefore has every field set; a tree lacking any of those ids yields
 * a NullPointerException instead.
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

public final class FragStation2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView empty2;

  @NonNull
  public final TextView grounpTracks2;

  @NonNull
  public final ExpendListView listviewStation2;

  @NonNull
  public final TextView seeall2;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragStation2Binding(@NonNull LinearLayout rootView, @NonNull TextView empty2,
      @NonNull TextView grounpTracks2, @NonNull ExpendListView listviewStation2,
      @NonNull TextView seeall2, @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.empty2 = empty2;
    this.grounpTracks2 = grounpTracks2;
    this.listviewStation2 = listviewStation2;
    this.seeall2 = seeall2;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStation2Binding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent; the
    // optional addView below then attaches that same root.
    View root = inflater.inflate(R.layout.frag_station2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStation2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_2;
      TextView empty2 = rootView.findViewById(id);
      if (empty2 == null) {
        break missingId;
      }

      id = R.id.grounp_tracks2;
      TextView grounpTracks2 = rootView.findViewById(id);
      if (grounpTracks2 == null) {
        break missingId;
      }

      id = R.id.listview_station2;
      ExpendListView listviewStation2 = rootView.findViewById(id);
      if (listviewStation2 == null) {
        break missingId;
      }

      id = R.id.seeall2;
      TextView seeall2 = rootView.findViewById(id);
      if (seeall2 == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = rootView.findViewById(id);
      if (vtitleTracks == null) {
        break missingId;
      }

      // The cast to LinearLayout depends on the layout's top view; calling bind on a tree with a
      // different root type throws ClassCastException here.
      return new FragStation2Binding((LinearLayout) rootView, empty2, grounpTracks2,
          listviewStation2, seeall2, vtitleTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the saved id into its full resource name, so the message ends with,
    // e.g., id/seeall2 when that is the first lookup to fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
