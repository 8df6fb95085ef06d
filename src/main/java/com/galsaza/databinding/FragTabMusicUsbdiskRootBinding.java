/*
 * Gives typed access to the frag_tab_music_usbdisk_root layout, a RelativeLayout root with an
 * empty-label TextView, a ListView and an included header. It looks up the same three IDs as
 * FragTabMusicUsbdiskDetailsBinding but against its own layout. bind checks them in order, wraps
 * the header view in ItemNavigationBarBinding, and builds the instance only after all three are
 * found. Any absent ID stops it with a NullPointerException naming that resource.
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

public final class FragTabMusicUsbdiskRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView idEmptylabel;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTabMusicUsbdiskRootBinding(@NonNull RelativeLayout rootView,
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
  public static FragTabMusicUsbdiskRootBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the caller must add the root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTabMusicUsbdiskRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the return value is this layout's root, which is what bind expects;
    // parent only supplies layout params here.
    View root = inflater.inflate(R.layout.frag_tab_music_usbdisk_root, parent, false);
    // If attachToParent is true, parent must be non-null since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTabMusicUsbdiskRootBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID below.
    int id;
    // If list_view is missing, the block is left right after its lookup with id equal to
    // R.id.list_view, and vheader is never searched for.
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
      // The include is kept as its own binding object, not as the raw header view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // A root that is not a RelativeLayout makes this cast throw instead of returning a binding.
      return new FragTabMusicUsbdiskRootBinding((RelativeLayout) rootView, idEmptylabel, listView,
          binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
