/*
 * Collects the five required child views of the frag_podcast1 layout into final typed fields. Both
 * inflate methods build the view tree and hand it to bind, and bind can also be called on a root
 * that already exists. bind looks each view up by id and either builds the holder or throws,
 * naming the first id it could not find.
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

public final class FragPodcast1Binding implements ViewBinding {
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

  private FragPodcast1Binding(@NonNull LinearLayout rootView, @NonNull TextView empty1,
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
  public static FragPodcast1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPodcast1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so a given parent only supplies layout params. addView
    // attaches only when asked, which means a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.frag_podcast1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPodcast1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding the id that failed, and the later lookups are
    // skipped. Example: if empty_1 is found but grounp_tracks1 is not, the exception names
    // grounp_tracks1.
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

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new FragPodcast1Binding((LinearLayout) rootView, empty1, grounpTracks1,
          listviewStation1, seeAll1, vtitleTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
