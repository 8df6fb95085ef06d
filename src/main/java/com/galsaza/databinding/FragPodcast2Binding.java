/*
 * Gathers the five required views of the frag_podcast2 layout, including a list view and a title
 * row, into final fields. The inflate overloads build the tree and defer to bind, which can also
 * take an existing root. bind resolves the ids in a fixed order and throws with the resource name
 * of the first one it could not find.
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

public final class FragPodcast2Binding implements ViewBinding {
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

  private FragPodcast2Binding(@NonNull LinearLayout rootView, @NonNull TextView empty2,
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
  public static FragPodcast2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPodcast2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is false, so a non-null parent only shapes the layout
    // params. Attaching happens through addView and only when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.frag_podcast2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPodcast2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On a null result the code leaves this block with id set to the failing lookup. Example: if
    // listview_station2 is missing, seeall2 and vtitle_tracks are never searched, and the message
    // names listview_station2.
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

      // Runs only after all five views were found; bind requires the root itself to be a
      // LinearLayout, or this cast throws.
      return new FragPodcast2Binding((LinearLayout) rootView, empty2, grounpTracks2,
          listviewStation2, seeall2, vtitleTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
