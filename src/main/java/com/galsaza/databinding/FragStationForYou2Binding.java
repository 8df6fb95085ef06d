/*
 * Binds the frag_station_for_you2 layout, rooted at a LinearLayout, to final fields for three text
 * views, an ExpendListView and a RelativeLayout. inflate loads the layout and delegates to bind,
 * and bind can also be called on a tree inflated elsewhere. Lookups run in the order
 * empty_recommended, foryou_seeall2, grounp_tracks2, listview_station2, vtitle_tracks. The first
 * that yields null ends the block and becomes a NullPointerException carrying that id's resource
 * name.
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

public final class FragStationForYou2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyRecommended;

  @NonNull
  public final TextView foryouSeeall2;

  @NonNull
  public final TextView grounpTracks2;

  @NonNull
  public final ExpendListView listviewStation2;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private FragStationForYou2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyRecommended, @NonNull TextView foryouSeeall2,
      @NonNull TextView grounpTracks2, @NonNull ExpendListView listviewStation2,
      @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.emptyRecommended = emptyRecommended;
    this.foryouSeeall2 = foryouSeeall2;
    this.grounpTracks2 = grounpTracks2;
    this.listviewStation2 = listviewStation2;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStationForYou2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStationForYou2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the result is the layout root; attachToParent true requires a
    // non-null parent, since addView is called on it below.
    View root = inflater.inflate(R.layout.frag_station_for_you2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStationForYou2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_recommended;
      TextView emptyRecommended = rootView.findViewById(id);
      if (emptyRecommended == null) {
        break missingId;
      }

      id = R.id.foryou_seeall2;
      TextView foryouSeeall2 = rootView.findViewById(id);
      if (foryouSeeall2 == null) {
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

      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = rootView.findViewById(id);
      if (vtitleTracks == null) {
        break missingId;
      }

      // Reached only after all five checks pass; the root must be a LinearLayout for this cast to
      // succeed.
      return new FragStationForYou2Binding((LinearLayout) rootView, emptyRecommended, foryouSeeall2,
          grounpTracks2, listviewStation2, vtitleTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only vtitle_tracks is missing, four lookups succeed first, and the thrown
    // message names vtitle_tracks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
