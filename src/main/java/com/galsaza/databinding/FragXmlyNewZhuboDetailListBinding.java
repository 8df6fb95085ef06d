/*
 * Binds the views of the frag_xmly_new_zhubo_detail_list layout to typed fields. inflate creates
 * the tree, and bind looks up id_emptylable, then vheader, wrapping vheader in a nested binding.
 * bind returns an instance only when both ids are found, and otherwise throws naming the missing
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

public final class FragXmlyNewZhuboDetailListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylable;

  /**
   * Binding for the included header sub-layout; its views are reached through this object.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragXmlyNewZhuboDetailListBinding(@NonNull RelativeLayout rootView,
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
  public static FragXmlyNewZhuboDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are built for the root and it stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragXmlyNewZhuboDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only drives layout params. A true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.frag_xmly_new_zhubo_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragXmlyNewZhuboDetailListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is named in the exception below.
    int id;
    missingId: {
      id = R.id.id_emptylable;
      TextView idEmptylable = rootView.findViewById(id);
      if (idEmptylable == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Bound at once, so a view missing inside the sub-layout throws from its bind with that
      // inner id.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragXmlyNewZhuboDetailListBinding((RelativeLayout) rootView, idEmptylable,
          binding_vheader);
    }
    // id still equals the failing lookup. If id_emptylable is absent, vheader is never searched
    // and the message names id_emptylable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
