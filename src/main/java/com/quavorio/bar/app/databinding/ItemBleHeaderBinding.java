/*
 * Binds the BLE header layout, exposing its title text, back and close icons and the header
 * container. inflate builds the layout and passes its root to bind, which looks up three children
 * by id and throws when one is absent. The header container needs no lookup, because it is the
 * root view itself.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemBleHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bleTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  /**
   * Refers to the same object as rootView, so this field and getRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout vheader;

  private ItemBleHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bleTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ConstraintLayout vheader) {
    this.rootView = rootView;
    this.bleTitle = bleTitle;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflation, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ble_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.ble_title;
      TextView bleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // No lookup is needed here, and none can fail; the root view doubles as the header
      // container.
      ConstraintLayout vheader = (ConstraintLayout) rootView;

      // Both root arguments are the same cast view, so a root that is not a ConstraintLayout fails
      // with ClassCastException.
      return new ItemBleHeaderBinding((ConstraintLayout) rootView, bleTitle, ivBack, ivClose,
          vheader);
    }
    // Only the three looked-up ids can reach this line; the name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
