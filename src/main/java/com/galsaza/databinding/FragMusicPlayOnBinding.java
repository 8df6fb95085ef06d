/*
 * Binds the frag_music_play_on layout: a LinearLayout root holding an included header view and a
 * ListView. Either inflate path ends in bind. bind resolves both children by id, wraps the header
 * in an ItemNavigationBarBinding and keeps the results in final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMusicPlayOnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragMusicPlayOnBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist) {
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
  public static FragMusicPlayOnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMusicPlayOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the inflated root its layout parameters; attaching happens separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_music_play_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMusicPlayOnBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Built before the vlist lookup, so a missing vlist still throws after this nested binding
      // has been created.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException.
      return new FragMusicPlayOnBinding((LinearLayout) rootView, binding_vheader, vlist);
    }
    // id names the first missing view, with vheader checked before vlist. getResourceName gives
    // that view's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
