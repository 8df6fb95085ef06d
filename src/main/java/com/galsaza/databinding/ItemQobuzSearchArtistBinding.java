/*
 * Binds the item_qobuz_search_artist layout: a RelativeLayout root with a CircleImageView, an
 * inner RelativeLayout and two text views. Both inflate overloads end in bind, which requires all
 * four children. bind throws if any child is missing and otherwise returns a binding whose fields
 * are fixed for its lifetime.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentalia.view.CircleImageView;
import com.galsaza.R;

public final class ItemQobuzSearchArtistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as CircleImageView rather than ImageView, so the layout must use that class for this
   * id.
   */
  @NonNull
  public final CircleImageView vicon;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  private ItemQobuzSearchArtistBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView vicon, @NonNull RelativeLayout vlayout, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vlayout = vlayout;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzSearchArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSearchArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but does not attach; the flag check below decides
    // attachment.
    View root = inflater.inflate(R.layout.item_qobuz_search_artist, parent, false);
    // parent must not be null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSearchArtistBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Four lookups in order; a failure exits the block with id set to that lookup, so later views
    // are not checked.
    missingId: {
      id = R.id.vicon;
      // The generic lookup casts to CircleImageView; a plain view with this id throws
      // ClassCastException instead of being reported as missing.
      CircleImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      // Runs only if every lookup returned non-null, and requires the root to be a RelativeLayout.
      return new ItemQobuzSearchArtistBinding((RelativeLayout) rootView, vicon, vlayout, vtxt1,
          vtxt2);
    }
    // Names the missing view by its resource name rather than its raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
