/*
 * Binds the frag_station_for_you1 layout, whose root is a LinearLayout, to final fields for three
 * text views, an ExpendListView and a RelativeLayout. Both inflate methods produce the view tree
 * and always finish in bind. bind resolves empty_recently, foryou_seeall1, grounp_tracks,
 * listview_station1 and vtitle_tracks in that order. It either returns an instance holding all
 * five views or throws, naming the first missing one.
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

public final class FragStationForYou1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyRecently;

  @NonNull
  public final TextView foryouSeeall1;

  @NonNull
  public final TextView grounpTracks;

  @NonNull
  public final ExpendListView listviewStation1;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragStationForYou1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyRecently, @NonNull TextView foryouSeeall1,
      @NonNull TextView grounpTracks, @NonNull ExpendListView listviewStation1,
      @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.emptyRecently = emptyRecently;
    this.foryouSeeall1 = foryouSeeall1;
    this.grounpTracks = grounpTracks;
    this.listviewStation1 = listviewStation1;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStationForYou1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStationForYou1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root view, which bind needs;
    // attaching happens separately and requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_station_for_you1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStationForYou1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_recently;
      TextView emptyRecently = rootView.findViewById(id);
      if (emptyRecently == null) {
        break missingId;
      }

      id = R.id.foryou_seeall1;
      TextView foryouSeeall1 = rootView.findViewById(id);
      if (foryouSeeall1 == null) {
        break missingId;
      }

      id = R.id.grounp_tracks;
      TextView grounpTracks = rootView.findViewById(id);
      if (grounpTracks == null) {
        break missingId;
      }

      id = R.id.listview_station1;
      // Typed as ExpendListView, so a view of another class under listview_station1 raises
      // ClassCastException instead of the missing-view exception.
      ExpendListView listviewStation1 = rootView.findViewById(id);
      if (listviewStation1 == null) {
        break missingId;
      }

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = rootView.findViewById(id);
      if (vtitleTracks == null) {
        break missingId;
      }

      return new FragStationForYou1Binding((LinearLayout) rootView, emptyRecently, foryouSeeall1,
          grounpTracks, listviewStation1, vtitleTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a tree with everything except foryou_seeall1 passes the first check, breaks on the
    // second, and reports foryou_seeall1.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
