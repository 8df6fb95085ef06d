/*
 * Binds a RelativeLayout-rooted settings screen with an included header and a pull-to-refresh list
 * of type PTRListView. bind wraps the header in an ItemNavigationBarBinding before looking up the
 * list. Any caller, whether through inflate or by passing an existing tree, gets the holder from
 * bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.R;

public final class FragIheartradioSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Typed as PTRListView, so the view with id vlist must be one. A plain ListView there fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final PTRListView vlist;

  private FragIheartradioSettingsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull PTRListView vlist) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragIheartradioSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragIheartradioSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root because attachment is not forwarded. addView then
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_iheartradio_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragIheartradioSettingsLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      // Example: a tree with vlist but no vheader breaks here. The message names vheader, and the
      // list is never looked up.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      PTRListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new FragIheartradioSettingsLayoutBinding((RelativeLayout) rootView, binding_vheader,
          vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
