/*
 * Holds typed references to the views of the item_qobuz_playlist_edit layout: a root
 * RelativeLayout with a divider, an image, title and description text, three more text views and
 * two nested RelativeLayouts. Either inflate overload builds the layout and passes its root to
 * bind. bind looks up each required child by id and creates the instance through the private
 * constructor. bind can also be called directly on a view that was inflated elsewhere. Every field
 * is final and set once, so a binding stays tied to the one view tree it was built from.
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

public final class ItemQobuzPlaylistEditBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; typed as RelativeLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView vdesc;

  @NonNull
  public final ImageView vicon1;

  @NonNull
  public final RelativeLayout vinfolayout;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  @NonNull
  public final RelativeLayout vtxtInfoLayout;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ItemQobuzPlaylistEditBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull TextView vdesc, @NonNull ImageView vicon1,
      @NonNull RelativeLayout vinfolayout, @NonNull TextView vtitle, @NonNull TextView vtxt1,
      @NonNull TextView vtxt2, @NonNull TextView vtxt3, @NonNull RelativeLayout vtxtInfoLayout) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.vdesc = vdesc;
    this.vicon1 = vicon1;
    this.vinfolayout = vinfolayout;
    this.vtitle = vtitle;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
    this.vtxtInfoLayout = vtxtInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQobuzPlaylistEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQobuzPlaylistEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params that suit that container. The
    // false keeps it detached, so attaching depends only on the attachToParent flag below.
    View root = inflater.inflate(R.layout.item_qobuz_playlist_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQobuzPlaylistEditBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run in field order, searching rootView and its descendants. The first child that
    // cannot be found leaves the block, so only that id is reported even if later ones are also
    // absent.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.vdesc;
      TextView vdesc = rootView.findViewById(id);
      if (vdesc == null) {
        break missingId;
      }

      id = R.id.vicon1;
      ImageView vicon1 = rootView.findViewById(id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = rootView.findViewById(id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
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

      id = R.id.vtxt_info_layout;
      RelativeLayout vtxtInfoLayout = rootView.findViewById(id);
      if (vtxtInfoLayout == null) {
        break missingId;
      }

      // Reached only when all nine children were found; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ItemQobuzPlaylistEditBinding((RelativeLayout) rootView, bottomDivider, vdesc,
          vicon1, vinfolayout, vtitle, vtxt1, vtxt2, vtxt3, vtxtInfoLayout);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so the exception
    // names the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
