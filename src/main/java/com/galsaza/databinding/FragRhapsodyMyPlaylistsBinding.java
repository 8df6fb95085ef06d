/*
 * Binds the frag_rhapsody_my_playlists layout under a RelativeLayout root: two TextViews, a
 * LinearLayout, a ListView with id vlist and a nested binding for vheader. Callers inflate the
 * layout through either inflate overload or call bind on an existing tree. bind resolves the five
 * ids in order and stops at the first one that is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragRhapsodyMyPlaylistsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createNewPlaylist;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleLayoutCatalog;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  /**
   * Private so every instance comes through bind, after each view has been found.
   */
  private FragRhapsodyMyPlaylistsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createNewPlaylist, @NonNull LinearLayout titleLayout,
      @NonNull TextView titleLayoutCatalog, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.createNewPlaylist = createNewPlaylist;
    this.titleLayout = titleLayout;
    this.titleLayoutCatalog = titleLayoutCatalog;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyMyPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below attaches the root only when asked, while the
    // parent still gives it layout parameters. A null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.frag_rhapsody_my_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyMyPlaylistsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.create_new_playlist;
      TextView createNewPlaylist = (TextView) rootView.findViewById(id);
      if (createNewPlaylist == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_layout_catalog;
      TextView titleLayoutCatalog = (TextView) rootView.findViewById(id);
      if (titleLayoutCatalog == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The nested binding is built as soon as the header is found, before vlist is looked up, so
      // a failure inside that call is reported first.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = (ListView) rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragRhapsodyMyPlaylistsBinding((RelativeLayout) rootView, createNewPlaylist,
          titleLayout, titleLayoutCatalog, binding_vheader, vlist);
    }
    // Because id is reassigned before each lookup, it names the view that failed. For example, a
    // tree lacking title_layout_catalog produces a message ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
