/*
 * Binds a dialog layout with a RelativeLayout root and no data variables. bind finds each required
 * child by id and wraps the included header in its own ItemBleHeaderBinding. If a view is absent,
 * bind throws a NullPointerException naming the missing id. The inflate methods inflate the layout
 * and then pass its root to bind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutChromecastBuiltInAvailableDlgViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ItemBleHeaderBinding vheader;

  private LayoutChromecastBuiltInAvailableDlgViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RelativeLayout contentLayout,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChromecastBuiltInAvailableDlgViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChromecastBuiltInAvailableDlgViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. Passing
    // parent still lets its layout parameters apply.
    View root = inflater.inflate(R.layout.layout_chromecast_built_in_available_dlg_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChromecastBuiltInAvailableDlgViewBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, id still holds that id, so the code after the block can name the
    // missing view.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is a separate layout, so it gets its own binding, built from the found view.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The root is cast to RelativeLayout, so rootView must be this layout's root.
      return new LayoutChromecastBuiltInAvailableDlgViewBinding((RelativeLayout) rootView,
          container, contentLayout, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
