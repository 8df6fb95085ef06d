/*
 * Looks up and holds the required views of the frag_xmly_new_albumlist_detail layout: a TextView
 * and an included header wrapped in an ItemNavigationBarBinding, under a RelativeLayout root. The
 * inflate overloads inflate the layout and pass its root to bind. bind returns an instance only
 * when both ids are found, and otherwise throws a NullPointerException naming the first missing
 * one.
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

import com.galsaza.R;

public final class FragXmlyNewAlbumlistDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylable;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewAlbumlistDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idEmptylable, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylable = idEmptylable;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragXmlyNewAlbumlistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragXmlyNewAlbumlistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_xmly_new_albumlist_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragXmlyNewAlbumlistDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_emptylable;
      // Checked first, so if both views are missing the exception names id_emptylable.
      TextView idEmptylable = rootView.findViewById(id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Built only after the header view is found, then passed whole to the constructor.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new FragXmlyNewAlbumlistDetailBinding((RelativeLayout) rootView, idEmptylable,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
