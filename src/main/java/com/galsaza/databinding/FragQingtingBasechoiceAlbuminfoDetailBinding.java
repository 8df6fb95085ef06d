/*
 * Binds the frag_qingting_basechoice_albuminfo_detail layout, whose two children are both exposed
 * as nested bindings rather than plain views. inflate creates the tree and calls bind. bind finds
 * each child by id and immediately builds its nested binding from it. If either id is absent under
 * the root, bind throws with that id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragQingtingBasechoiceAlbuminfoDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final FragXmlyPagesearchBaseBinding vlistviewLayout;

  private FragQingtingBasechoiceAlbuminfoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader,
      @NonNull FragXmlyPagesearchBaseBinding vlistviewLayout) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlistviewLayout = vlistviewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragQingtingBasechoiceAlbuminfoDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragQingtingBasechoiceAlbuminfoDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a given parent only supplies layout params; addView
    // attaches only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_qingting_basechoice_albuminfo_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragQingtingBasechoiceAlbuminfoDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Each nested binding is built right after its view is found, so any exception from
      // ItemNavigationBarBinding.bind is raised before vlistview_layout is searched.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlistview_layout;
      View vlistviewLayout = rootView.findViewById(id);
      if (vlistviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vlistviewLayout = FragXmlyPagesearchBaseBinding.bind(vlistviewLayout);

      // Both nested bindings exist here; the root passed to bind must be a RelativeLayout for this
      // cast.
      return new FragQingtingBasechoiceAlbuminfoDetailBinding((RelativeLayout) rootView, binding_vheader, binding_vlistviewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
