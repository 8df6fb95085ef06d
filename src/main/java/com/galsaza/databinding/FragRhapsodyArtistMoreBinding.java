/*
 * Binds a LinearLayout-rooted layout holding an artist name text view and an included three-tab
 * sub-layout. inflate makes the tree and calls bind. bind finds both ids, wraps the tab view in
 * its own binding, and returns the holder or throws naming the missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragRhapsodyArtistMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artistName;

  /**
   * Binding for the included tab view rather than the view itself, built in bind from the view
   * found by the second lookup.
   */
  @NonNull
  public final Rhapsody3tabLayoutBinding rhapsodyArtistMoreTab;

  private FragRhapsodyArtistMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView artistName, @NonNull Rhapsody3tabLayoutBinding rhapsodyArtistMoreTab) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.rhapsodyArtistMoreTab = rhapsodyArtistMoreTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyArtistMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyArtistMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_rhapsody_artist_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyArtistMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.rhapsody_artist_more_tab;
      View rhapsodyArtistMoreTab = rootView.findViewById(id);
      if (rhapsodyArtistMoreTab == null) {
        break missingId;
      }
      // Only reached after the null check, so the nested bind never sees null.
      Rhapsody3tabLayoutBinding binding_rhapsodyArtistMoreTab = Rhapsody3tabLayoutBinding.bind(rhapsodyArtistMoreTab);

      return new FragRhapsodyArtistMoreBinding((LinearLayout) rootView, artistName,
          binding_rhapsodyArtistMoreTab);
    }
    // Example: a layout lacking artist_name breaks out on the first check, so id still holds
    // R.id.artist_name and the tab view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
