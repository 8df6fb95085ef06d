/*
 * Binds the frag_content_base layout: a content container, a list, and a header wrapped in its own
 * ItemNavigationBarBinding. Creation flows from inflate to bind. bind checks the three ids in
 * order, then either builds the holder or throws, naming the first id missing.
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

public final class FragContentBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vcontent;

  /**
   * A nested binding for the included header, built in bind from the view found under the vheader
   * id.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private FragContentBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull ListView vlist) {
    this.rootView = rootView;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragContentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the caller must give a non-null parent, since
    // addView runs on it.
    View root = inflater.inflate(R.layout.frag_content_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragContentBaseBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so an absent header yields an error naming
      // vheader. For example, with vcontent present and vheader absent, the message names vheader
      // and vlist is never looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragContentBaseBinding((RelativeLayout) rootView, vcontent, binding_vheader,
          vlist);
    }
    // Turns the stored int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
