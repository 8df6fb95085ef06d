/*
 * Binds the item_qobuz_search_playlists layout: a RelativeLayout root holding an image view, two
 * nested RelativeLayouts and four text views. inflate creates the tree from the layout, adds it to
 * a parent only on request, and calls bind. bind checks the seven required children in field order
 * and either builds the binding or throws, naming the first missing id. The public final fields
 * are the callers' only access to the row's views.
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

public final class ItemQobuzSearchPlaylistsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final TextView vtxt4;

  @NonNull
  public final RelativeLayout vtxtInfoLayout;

  private ItemQobuzSearchPlaylistsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vicon, @NonNull RelativeLayout vinfolayout, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull TextView vtxt4,
      @NonNull RelativeLayout vtxtInfoLayout) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vinfolayout = vinfolayout;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxt4 = vtxt4;
    this.vtxtInfoLayout = vtxtInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzSearchPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container-specific layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzSearchPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching, so attachment happens at most once, through
    // the explicit addView.
    View root = inflater.inflate(R.layout.item_qobuz_search_playlists, parent, false);
    // Requires a non-null parent whenever this is true, since parent is dereferenced without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzSearchPlaylistsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Runs the lookups from vicon to vtxtInfoLayout; the first one that is absent jumps to the
    // throw, so any views after it are never searched.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = rootView.findViewById(id);
      if (vinfolayout == null) {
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

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      id = R.id.vtxt4;
      TextView vtxt4 = rootView.findViewById(id);
      if (vtxt4 == null) {
        break missingId;
      }

      // The resource id is vtxt_info_layout while the field is vtxtInfoLayout; a rename in the
      // layout must be matched here, or this lookup fails at runtime.
      id = R.id.vtxt_info_layout;
      RelativeLayout vtxtInfoLayout = rootView.findViewById(id);
      if (vtxtInfoLayout == null) {
        break missingId;
      }

      // All seven children were found; the root must be a RelativeLayout for the cast to succeed.
      return new ItemQobuzSearchPlaylistsBinding((RelativeLayout) rootView, vicon, vinfolayout,
          vtxt1, vtxt2, vtxt3, vtxt4, vtxtInfoLayout);
    }
    // Reports the first missing child by resource name, which points directly at the layout entry
    // to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
