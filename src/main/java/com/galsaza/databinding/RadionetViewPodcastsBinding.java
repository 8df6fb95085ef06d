/*
 * Binds the podcasts section layout: a podcast list, a group title, a see-all text and a title
 * bar. inflate builds the view tree and passes it on to bind. bind resolves the children in a
 * fixed order and gives up on the first missing one, naming it in the exception. The resulting
 * object hands back the LinearLayout root via getRoot.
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

public final class RadionetViewPodcastsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite the field name, this is typed as the app's ExpendListView rather than a grid view; the
   * assignment in bind casts to that type.
   */
  @NonNull
  public final ExpendListView gridPodcasts;

  @NonNull
  public final TextView grounpTracks3;

  @NonNull
  public final TextView seeAllPodcast;

  @NonNull
  public final RelativeLayout vtitleTracks;

  private RadionetViewPodcastsBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendListView gridPodcasts, @NonNull TextView grounpTracks3,
      @NonNull TextView seeAllPodcast, @NonNull RelativeLayout vtitleTracks) {
    this.rootView = rootView;
    this.gridPodcasts = gridPodcasts;
    this.grounpTracks3 = grounpTracks3;
    this.seeAllPodcast = seeAllPodcast;
    this.vtitleTracks = vtitleTracks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadionetViewPodcastsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadionetViewPodcastsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; any addView happens explicitly afterwards.
    View root = inflater.inflate(R.layout.radionet_view_podcasts, parent, false);
    // When this flag is true, the caller must have supplied a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadionetViewPodcastsBinding bind(@NonNull View rootView) {
    // When a view is missing, id still holds the id that was looked up last.
    int id;
    // On a null lookup, control breaks to the throw with id still set to that lookup. With both
    // grid_podcasts and vtitle_tracks missing, only grid_podcasts is reported, since it is checked
    // first.
    missingId: {
      id = R.id.grid_podcasts;
      ExpendListView gridPodcasts = rootView.findViewById(id);
      if (gridPodcasts == null) {
        break missingId;
      }

      id = R.id.grounp_tracks3;
      TextView grounpTracks3 = rootView.findViewById(id);
      if (grounpTracks3 == null) {
        break missingId;
      }

      id = R.id.see_all_podcast;
      TextView seeAllPodcast = rootView.findViewById(id);
      if (seeAllPodcast == null) {
        break missingId;
      }

      // Unlike the album-based sections, this title bar uses the vtitle_tracks id.
      id = R.id.vtitle_tracks;
      RelativeLayout vtitleTracks = rootView.findViewById(id);
      if (vtitleTracks == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; any other root type throws ClassCastException after
      // the four lookups pass.
      return new RadionetViewPodcastsBinding((LinearLayout) rootView, gridPodcasts, grounpTracks3,
          seeAllPodcast, vtitleTracks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
