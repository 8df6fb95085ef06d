/*
 * Binds the frag_auto_sync layout, rooted at a RelativeLayout, to typed fields. inflate builds the
 * tree and passes it to bind. bind resolves three views directly and the included vheader through
 * ItemNavigationBarBinding.bind, then builds the instance. The first absent id ends in a
 * NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAutoSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoSyncDes;

  @NonNull
  public final ImageView autoSyncLoading;

  @NonNull
  public final TextView autoSyncTip;

  /**
   * Holds the binding built from the included header view rather than the view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragAutoSyncBinding(@NonNull RelativeLayout rootView, @NonNull TextView autoSyncDes,
      @NonNull ImageView autoSyncLoading, @NonNull TextView autoSyncTip,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.autoSyncDes = autoSyncDes;
    this.autoSyncLoading = autoSyncLoading;
    this.autoSyncTip = autoSyncTip;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAutoSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAutoSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching is left to the check below, so
    // the layout root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.frag_auto_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAutoSyncBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.auto_sync_des;
      TextView autoSyncDes = rootView.findViewById(id);
      if (autoSyncDes == null) {
        break missingId;
      }

      id = R.id.auto_sync_loading;
      ImageView autoSyncLoading = rootView.findViewById(id);
      if (autoSyncLoading == null) {
        break missingId;
      }

      id = R.id.auto_sync_tip;
      TextView autoSyncTip = rootView.findViewById(id);
      if (autoSyncTip == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Typed as View because only the header's root is needed here. Any exception from the
      // header's own bind escapes directly rather than through this block's id.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragAutoSyncBinding((RelativeLayout) rootView, autoSyncDes, autoSyncLoading,
          autoSyncTip, binding_vheader);
    }
    // Example: a layout that lacks auto_sync_tip stops after the first two lookups and reports a
    // name ending in id/auto_sync_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
