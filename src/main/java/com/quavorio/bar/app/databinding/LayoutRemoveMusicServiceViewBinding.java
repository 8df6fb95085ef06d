/*
 * Wraps one inflated layout holding keep and remove buttons, a label, a container and an included
 * header, and gives typed access to each child. Both inflate paths end in bind. bind looks up
 * every required child by id and fails fast with the resource name of the first one that is
 * absent. The header child is itself wrapped in an ItemBleHeaderBinding. Instances are made only
 * through bind, so every public field is non-null once an object exists.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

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
   * The included header is held as its own binding rather than as a bare view.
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
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRemoveMusicServiceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root while the parent still
    // supplies layout params. Attaching here would make inflate return the parent instead.
    View root = inflater.inflate(R.layout.layout_remove_music_service_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRemoveMusicServiceViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_keep;
      Button btnKeep = ViewBindings.findChildViewById(rootView, id);
      if (btnKeep == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header view found by id is handed to its own binding's bind, which checks that
      // layout's children in turn.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new LayoutRemoveMusicServiceViewBinding((RelativeLayout) rootView, btnKeep, btnRemove,
          container, tvLabel1, binding_vheader);
    }
    // This line is reached only through a break, and id still holds the last id assigned. For
    // example, if btn_keep and btn_remove were found but container was not, id is R.id.container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
