/*
 * Wraps the remove-music-service layout. inflate builds the tree from
 * R.layout.layout_remove_music_service_view, and bind collects the keep and remove buttons, the
 * container, a label and an included header. The header is kept as an ItemBleHeaderBinding rather
 * than a bare view, so callers reach its children through vheader. Lookups run in field order and
 * stop at the first missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutRemoveMusicServiceViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnKeep;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvLabel1;

  /**
   * Binding for the included header layout, built from the single view found under R.id.vheader
   * rather than by looking up its children here.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private LayoutRemoveMusicServiceViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnKeep, @NonNull Button btnRemove, @NonNull RelativeLayout container,
      @NonNull TextView tvLabel1, @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnKeep = btnKeep;
    this.btnRemove = btnRemove;
    this.container = container;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRemoveMusicServiceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveMusicServiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_remove_music_service_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveMusicServiceViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // id is declared outside this labeled block, so after a break it still holds the ID of the
    // lookup that failed, and that ID names the missing view in the error below.
    missingId: {
      id = R.id.btn_keep;
      Button btnKeep = rootView.findViewById(id);
      if (btnKeep == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Only reached once the header view is known to exist. The found view is handed to
      // ItemBleHeaderBinding.bind, and the binding it returns is what this class keeps.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      return new LayoutRemoveMusicServiceViewBinding((RelativeLayout) rootView, btnKeep, btnRemove,
          container, tvLabel1, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
