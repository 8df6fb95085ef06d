/*
 * Binds the frag_music_playing_history layout: a RelativeLayout root with an included header view
 * and a ListView. inflate creates the tree and hands its root to bind. bind looks up both children
 * by id, wraps the header in a nested ItemNavigationBarBinding and stores them in final fields
 * through the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMusicPlayingHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragMusicPlayingHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMusicPlayingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMusicPlayingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets matching layout parameters; attaching is a separate
    // step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_music_playing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMusicPlayingHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is created before vlist is looked up, so it is discarded if vlist turns
      // out to be missing.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The root must be a RelativeLayout here; a root of another type throws ClassCastException.
      return new FragMusicPlayingHistoryBinding((RelativeLayout) rootView, binding_vheader, vlist);
    }
    // id holds the first missing id, with vheader checked before vlist. getResourceName converts
    // it to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
