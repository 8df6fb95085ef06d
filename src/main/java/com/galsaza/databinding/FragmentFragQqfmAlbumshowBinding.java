/*
 * Binds fragment_frag_qqfm_albumshow, a RelativeLayout holding one TextView and an included header
 * that is wrapped in its own ItemNavigationBarBinding. bind resolves the TextView first and then
 * the header view. It then passes the header view to ItemNavigationBarBinding.bind, so lookup of
 * the header's inner views is left to that class. A missing TextView or header ends in a
 * NullPointerException naming its id.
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

public final class FragmentFragQqfmAlbumshowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylable;

  /**
   * Nested binding for the included header; its views are reached through this object, not as
   * direct fields of this class.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragmentFragQqfmAlbumshowBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentFragQqfmAlbumshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFragQqfmAlbumshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_frag_qqfm_albumshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFragQqfmAlbumshowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = rootView.findViewById(id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding built next.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives an existing view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragmentFragQqfmAlbumshowBinding((RelativeLayout) rootView, idEmptylable,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
