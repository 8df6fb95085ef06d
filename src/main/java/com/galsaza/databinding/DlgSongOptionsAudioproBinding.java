/*
 * Binds dlg_song_options_audiopro, a RelativeLayout root containing a LinearLayout, a ListView and
 * a title text view. inflate hands the built tree to bind. bind confirms all three IDs before
 * construction, so no field of a returned instance is null.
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

public final class DlgSongOptionsAudioproBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView vtitle;

  private DlgSongOptionsAudioproBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout popLayout, @NonNull ListView vlist, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.popLayout = popLayout;
    this.vlist = vlist;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSongOptionsAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSongOptionsAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs; the parent,
    // if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dlg_song_options_audiopro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSongOptionsAudioproBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go pop_layout, vlist, vtitle; unlike DlgSongOptionsBinding there is no img_switch
    // lookup, so this layout needs no view with that ID.
    missingId: {
      id = R.id.pop_layout;
      LinearLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new DlgSongOptionsAudioproBinding((RelativeLayout) rootView, popLayout, vlist, vtitle);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
