/*
 * Gives typed access to a playlist item with a label above an ExpendGridView, under a LinearLayout
 * root. Either inflate overload inflates the layout and passes the root to bind. bind requires
 * both views and reports the first one missing by its resource name. Callers use the returned
 * binding's fields instead of searching the tree again.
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
import com.galsaza.view.custom_view.ExpendGridView;

public final class IheartradioPlaylistItemBinding implements ViewBinding {
  /**
   * Unlike the RelativeLayout-rooted bindings, this root is cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ExpendGridView vgrid;

  private IheartradioPlaylistItemBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ExpendGridView vgrid) {
    this.rootView = rootView;
    this.label = label;
    this.vgrid = vgrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iheartradio_playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioPlaylistItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.label;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.vgrid;
      // findViewById is generic, so if a view of another class carries the vgrid id, this
      // assignment throws ClassCastException instead of returning null.
      ExpendGridView vgrid = rootView.findViewById(id);
      if (vgrid == null) {
        break missingId;
      }

      // Built only when label and vgrid were both found, so neither field is ever null.
      return new IheartradioPlaylistItemBinding((LinearLayout) rootView, label, vgrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
