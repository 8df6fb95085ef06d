/*
 * Binds a LinearLayout-rooted layout with two text views, an image, a PTRScrollView and an
 * included navigation bar, the last wrapped in its own binding. inflate creates the tree and hands
 * its root to bind. bind checks the five ids in a fixed order and either returns a holder with
 * every field set or throws naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.R;

public final class FragRhapsodyBioblurbsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artistBio;

  @NonNull
  public final ImageView artistImage;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final PTRScrollView mainView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so holders only come from bind, which has already null-checked every argument.
   */
  private FragRhapsodyBioblurbsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView artistBio, @NonNull ImageView artistImage, @NonNull TextView artistName,
      @NonNull PTRScrollView mainView, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.artistBio = artistBio;
    this.artistImage = artistImage;
    this.artistName = artistName;
    this.mainView = mainView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyBioblurbsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyBioblurbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. With false it may be null.
    View root = inflater.inflate(R.layout.frag_rhapsody_bioblurbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyBioblurbsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.artist_bio;
      // findViewById searches the root itself and all its descendants. The generic result is cast
      // to TextView on assignment, so a view of another type under this id throws
      // ClassCastException.
      TextView artistBio = rootView.findViewById(id);
      if (artistBio == null) {
        break missingId;
      }

      id = R.id.artist_image;
      ImageView artistImage = rootView.findViewById(id);
      if (artistImage == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.main_view;
      PTRScrollView mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragRhapsodyBioblurbsBinding((LinearLayout) rootView, artistBio, artistImage,
          artistName, mainView, binding_vheader);
    }
    // Example: with artist_image absent, the second check breaks out and id equals
    // R.id.artist_image. The message names that id even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
