/*
 * Looks up and holds the required views of the frag_xmly_new_albumlist layout under a
 * RelativeLayout root. These are one TextView and two included layouts, each wrapped in its own
 * binding class. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * each id in order, creates each nested binding as soon as its view is found, and returns an
 * instance only when all three are present. A missing id ends binding with a NullPointerException
 * naming it.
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

public final class FragXmlyNewAlbumlistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylable;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding idTabgroup;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewAlbumlistBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idEmptylable, @NonNull ItemTabRadiogroup3RadiobtnsBinding idTabgroup,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylable = idEmptylable;
    this.idTabgroup = idTabgroup;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragXmlyNewAlbumlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragXmlyNewAlbumlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachment is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_xmly_new_albumlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragXmlyNewAlbumlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = rootView.findViewById(id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.id_tabgroup;
      // Kept as a plain View since it is only handed to ItemTabRadiogroup3RadiobtnsBinding.bind.
      View idTabgroup = rootView.findViewById(id);
      if (idTabgroup == null) {
        break missingId;
      }
      ItemTabRadiogroup3RadiobtnsBinding binding_idTabgroup = ItemTabRadiogroup3RadiobtnsBinding.bind(idTabgroup);

      // Checked last, so if both id_tabgroup and vheader are missing, the exception names
      // id_tabgroup.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires the root passed to bind to be a RelativeLayout.
      return new FragXmlyNewAlbumlistBinding((RelativeLayout) rootView, idEmptylable,
          binding_idTabgroup, binding_vheader);
    }
    // Turns the id left from the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
