/*
 * Gives typed access to the frag_menu_mymusic layout: a playlist label, a content area, a header
 * and a list. Both inflate overloads inflate the layout and end in bind. bind resolves the four
 * children in order and throws a NullPointerException naming the first absent id instead of
 * returning a partial binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMenuMymusicBinding implements ViewBinding {
  /**
   * Private field behind getRoot; bind requires the root to be a RelativeLayout for its cast to
   * succeed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvPlaylistLabel;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragMenuMymusicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvPlaylistLabel, @NonNull RelativeLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.tvPlaylistLabel = tvPlaylistLabel;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuMymusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves as the inflater's reference for layout params even when nothing is attached.
   * With attachToParent true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragMenuMymusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_menu_mymusic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuMymusicBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving this block early skips the constructor. Since id is reassigned before each lookup,
    // the throw below always reports the one that returned null.
    missingId: {
      id = R.id.tv_playlist_label;
      TextView tvPlaylistLabel = rootView.findViewById(id);
      if (tvPlaylistLabel == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragMenuMymusicBinding((RelativeLayout) rootView, tvPlaylistLabel, vcontent,
          binding_vheader, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
