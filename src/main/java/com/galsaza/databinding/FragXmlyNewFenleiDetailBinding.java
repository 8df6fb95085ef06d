/*
 * Binds the views of the frag_xmly_new_fenlei_detail layout to typed fields. Both inflate methods
 * build the view tree and pass its root to bind. bind looks up each required id in turn and wraps
 * the two included sub-layouts in their own binding objects. An instance is created only after
 * every lookup succeeds, so a caller gets either all fields non-null or an exception.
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

public final class FragXmlyNewFenleiDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylable;

  @NonNull
  public final FragXmlyPagesearchBaseBinding vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewFenleiDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idEmptylable, @NonNull FragXmlyPagesearchBaseBinding vcontent,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylable = idEmptylable;
    this.vcontent = vcontent;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragXmlyNewFenleiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from XML are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragXmlyNewFenleiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_xmly_new_fenlei_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragXmlyNewFenleiDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the exception below.
    int id;
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = rootView.findViewById(id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.vcontent;
      View vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }
      // The sub-layout is bound straight away, so a view missing inside it fails in that
      // sub-binding's own bind and names the inner id.
      FragXmlyPagesearchBaseBinding binding_vcontent = FragXmlyPagesearchBaseBinding.bind(vcontent);

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException when the inflated root is not a RelativeLayout.
      return new FragXmlyNewFenleiDetailBinding((RelativeLayout) rootView, idEmptylable,
          binding_vcontent, binding_vheader);
    }
    // Because id is set before each lookup, it holds the first view not found, given back in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
