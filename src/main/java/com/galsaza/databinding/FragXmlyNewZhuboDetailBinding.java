/*
 * Binds the views of the frag_xmly_new_zhubo_detail layout to typed fields. inflate builds the
 * tree and hands its root to bind. bind resolves id_emptylable, then id_tabgroup, then vheader,
 * and wraps the last two included sub-layouts in nested bindings. Either every field is set, or
 * bind throws naming the first id it could not find.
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

public final class FragXmlyNewZhuboDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylable;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding idTabgroup;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewZhuboDetailBinding(@NonNull RelativeLayout rootView,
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
  public static FragXmlyNewZhuboDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root has no layout params from XML and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragXmlyNewZhuboDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below. A true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.frag_xmly_new_zhubo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragXmlyNewZhuboDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the exception below.
    int id;
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = rootView.findViewById(id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.id_tabgroup;
      View idTabgroup = rootView.findViewById(id);
      if (idTabgroup == null) {
        break missingId;
      }
      // The sub-layout is bound before the next lookup, so an error inside it is thrown first and
      // names the inner id.
      ItemTabRadiogroup3RadiobtnsBinding binding_idTabgroup = ItemTabRadiogroup3RadiobtnsBinding.bind(idTabgroup);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Casting the root throws ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new FragXmlyNewZhuboDetailBinding((RelativeLayout) rootView, idEmptylable,
          binding_idTabgroup, binding_vheader);
    }
    // Example: if id_emptylable is found but id_tabgroup is not, id is R.id.id_tabgroup and
    // vheader is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
