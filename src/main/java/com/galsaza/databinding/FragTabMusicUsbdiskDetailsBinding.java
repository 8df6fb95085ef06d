/*
 * Inflates or wraps the frag_tab_music_usbdisk_details layout and exposes an empty-label TextView,
 * a ListView and the included header binding over a RelativeLayout root. Each inflate variant
 * passes its root to bind. bind checks the three IDs in turn, wraps the header view in
 * ItemNavigationBarBinding, and constructs the binding only when all are found. It throws a
 * NullPointerException naming the first ID that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragTabMusicUsbdiskDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylabel;

  @NonNull
  public final ListView listView;

  /**
   * Stored as the header's own binding, created by ItemNavigationBarBinding.bind, rather than as a
   * raw View.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTabMusicUsbdiskDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView idEmptylabel, @NonNull ListView listView,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.idEmptylabel = idEmptylabel;
    this.listView = listView;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTabMusicUsbdiskDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabMusicUsbdiskDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated root as the return value; with true the
    // inflater would hand back parent.
    View root = inflater.inflate(R.layout.frag_tab_music_usbdisk_details, parent, false);
    // This branch needs a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabMusicUsbdiskDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // Lookups run in the order id_emptylabel, list_view, vheader, and id tracks the current one so
    // the failure path reports exactly that ID.
    missingId: {
      id = R.id.id_emptylabel;
      TextView idEmptylabel = rootView.findViewById(id);
      if (idEmptylabel == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is found as a plain View and only then wrapped, so its own lookups happen after
      // the two direct children have been verified.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires a RelativeLayout root; otherwise ClassCastException is thrown here.
      return new FragTabMusicUsbdiskDetailsBinding((RelativeLayout) rootView, idEmptylabel,
          listView, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
