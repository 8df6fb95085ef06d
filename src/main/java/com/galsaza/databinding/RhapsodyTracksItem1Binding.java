/*
 * Binds the rhapsody_tracks_item1 layout: a RelativeLayout root holding an ImageView with id
 * item_more and TextViews with ids tv_duration and tv_name. Inflating and binding happen in one
 * pass. bind checks the three ids in that order and either returns a holder with all of them or
 * throws a NullPointerException naming the first id it did not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class RhapsodyTracksItem1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemMore;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private RhapsodyTracksItem1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemMore, @NonNull TextView tvDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.itemMore = itemMore;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodyTracksItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodyTracksItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_tracks_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodyTracksItem1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      id = R.id.item_more;
      ImageView itemMore = rootView.findViewById(id);
      if (itemMore == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new RhapsodyTracksItem1Binding((RelativeLayout) rootView, itemMore, tvDuration,
          tvName);
    }
    // Reached only through a break, so id still holds the value set just before the failed lookup.
    // For example, if tv_duration is absent, the item_more lookup has passed and the message names
    // tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
