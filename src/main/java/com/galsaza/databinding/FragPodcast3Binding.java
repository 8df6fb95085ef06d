/*
 * Binds the frag_podcast3 layout's five required views to final typed fields. Either inflate
 * method creates the view tree and passes it to bind, which is also usable on a root inflated
 * elsewhere. bind searches the ids one by one and either returns the holder or throws, reporting
 * the first id that was absent.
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

public final class FragPodcast3Binding implements ViewBinding {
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

  private FragPodcast3Binding(@NonNull LinearLayout rootView, @NonNull TextView empty3,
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
  public static FragPodcast3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPodcast3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. Attaching is left
    // to addView so that it happens only on request, and a true attachToParent with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.frag_podcast3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPodcast3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null lookup exits the block with id still naming the failed view. Example: if seeall3
    // is absent, vtitle_tracks is not looked up and the message reports seeall3.
    missingId: {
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

      // All lookups passed at this point; the cast requires the root given to bind to be a
      // LinearLayout.
      return new FragPodcast3Binding((LinearLayout) rootView, empty3, grounpTracks3,
          listviewStation3, seeall3, vtitleTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
