/*
 * Holds typed references to the views of the layout_demo_mode_dlg_view layout: a RelativeLayout
 * root, a bottom bar, an OK button, a container, and a header exposed as its own
 * ItemBleHeaderBinding. inflate inflates without attaching, attaches the root itself if asked, and
 * then calls bind. bind checks each required child by id in turn and throws a NullPointerException
 * naming the first absent one. The header view is wrapped through ItemBleHeaderBinding.bind before
 * the holder is built.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutDemoModeDlgViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btmLayout;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Kept as a nested binding rather than a plain View, so callers reach the header's own children
   * through it.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  private LayoutDemoModeDlgViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btmLayout, @NonNull Button btnOk, @NonNull ConstraintLayout container,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnOk = btnOk;
    this.container = container;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDemoModeDlgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDemoModeDlgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached below when asked, and that step needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_demo_mode_dlg_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDemoModeDlgViewBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error path can report it after a break.
    int id;
    missingId: {
      id = R.id.btm_layout;
      RelativeLayout btmLayout = ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is found as a plain View and then wrapped; only its presence is checked at this
      // level.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The root is cast to RelativeLayout, so this binding fails on a root view of any other
      // type.
      return new LayoutDemoModeDlgViewBinding((RelativeLayout) rootView, btmLayout, btnOk,
          container, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Raised for the first missing id in lookup order, so a layout missing several views reports
    // only one of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
