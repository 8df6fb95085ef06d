/*
 * Binds the views of the frag_xmly_new_zhibo_detail layout to typed fields. inflate creates the
 * tree, and bind then checks id_emptylable, id_tabgroup and vheader in that order. The last two
 * are included sub-layouts, each wrapped in its own binding. An instance exists only when all
 * three are found; otherwise bind throws naming the first absent id.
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

public final class FragXmlyNewZhiboDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylable;

  @NonNull
  public final ItemTabRadiogroup3RadiobtnsBinding idTabgroup;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewZhiboDetailBinding(@NonNull RelativeLayout rootView,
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
  public static FragXmlyNewZhiboDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout_ attributes are not turned into layout params and
    // the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragXmlyNewZhiboDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. The addView below runs only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.frag_xmly_new_zhibo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragXmlyNewZhiboDetailBinding bind(@NonNull View rootView) {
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
      // Bound immediately, so a view missing inside the included layout is reported by its bind
      // before vheader is looked up.
      ItemTabRadiogroup3RadiobtnsBinding binding_idTabgroup = ItemTabRadiogroup3RadiobtnsBinding.bind(idTabgroup);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new FragXmlyNewZhiboDetailBinding((RelativeLayout) rootView, idEmptylable,
          binding_idTabgroup, binding_vheader);
    }
    // id holds the failing lookup. For example, if only vheader is absent, the message names
    // vheader, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
