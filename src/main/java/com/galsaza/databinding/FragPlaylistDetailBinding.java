/*
 * Binds the two required views of the frag_playlist_detail layout: the header, wrapped as an
 * ItemNavigationBarBinding, and a PTRListView. Inflation creates the tree detached, attaches it
 * only when asked, and passes it to bind. bind checks vheader then vlist and either returns the
 * holder or throws naming the missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragPlaylistDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Typed as PTRListView, so the vlist view in the layout must be that class or a subclass for
   * bind's assignment to succeed.
   */
  @NonNull
  public final PTRListView vlist;

  private FragPlaylistDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPlaylistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_playlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPlaylistDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is cast to LinearLayout, matching
      // getRoot's return type.
      return new FragPlaylistDetailBinding((LinearLayout) rootView, binding_vheader, vlist);
    }
    // Only reached via break: if vheader is missing, vlist is never looked up and id names
    // vheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
