/*
 * Binds the rhapsody_header2_layout views to typed fields: a RelativeLayout root, three TextViews
 * and an ImageButton. Inflation and binding are split, so an already-inflated tree can go straight
 * to bind. bind checks the four children in a fixed order, then either returns a binding holding
 * final references or throws for the first view it did not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class RhapsodyHeader2LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView bio;

  @NonNull
  public final ImageButton btnPlay;

  @NonNull
  public final TextView genreName;

  private RhapsodyHeader2LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView artistName, @NonNull TextView bio, @NonNull ImageButton btnPlay,
      @NonNull TextView genreName) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.bio = bio;
    this.btnPlay = btnPlay;
    this.genreName = genreName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyHeader2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyHeader2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attachment happens separately, so the call
    // returns this layout's root, which bind needs, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.rhapsody_header2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyHeader2LayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its findViewById, which searches the root and all its descendants.
    // A break therefore leaves the id of the absent view. With bio and btn_play both gone, bio is
    // reported because it comes first.
    missingId: {
      id = R.id.artist_name;
      TextView artistName = (TextView) rootView.findViewById(id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = (TextView) rootView.findViewById(id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageButton btnPlay = (ImageButton) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.genre_name;
      TextView genreName = (TextView) rootView.findViewById(id);
      if (genreName == null) {
        break missingId;
      }

      return new RhapsodyHeader2LayoutBinding((RelativeLayout) rootView, artistName, bio, btnPlay,
          genreName);
    }
    // The message is the fixed prefix followed by the resource name, for example ending in
    // id/btn_play when the play button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
