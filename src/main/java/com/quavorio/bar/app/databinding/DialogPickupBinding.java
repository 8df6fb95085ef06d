/*
 * Holds typed references to the views of the dialog_pickup layout. inflate builds the view tree,
 * and bind looks up each required child by id. If any child is missing, bind throws with that id's
 * resource name. The constructor is private, so every instance comes from bind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DialogPickupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout llSwitch;

  @NonNull
  public final TextView tvActive;

  @NonNull
  public final TextView tvPassive;

  @NonNull
  public final TextView tvPickupDesc;

  @NonNull
  public final TextView tvPickupType;

  /**
   * Reached only from bind, after every view has been found non-null.
   */
  private DialogPickupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnConfirm,
      @NonNull ImageView ivExpand, @NonNull LinearLayout llSwitch, @NonNull TextView tvActive,
      @NonNull TextView tvPassive, @NonNull TextView tvPickupDesc, @NonNull TextView tvPickupType) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivExpand = ivExpand;
    this.llSwitch = llSwitch;
    this.tvActive = tvActive;
    this.tvPassive = tvPassive;
    this.tvPickupDesc = tvPickupDesc;
    this.tvPickupType = tvPickupType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is never attached and its parent layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view itself, so bind always gets the layout's own
    // root rather than parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so the error path can name the id that failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw.
    // Lookups run in a fixed order, so only the first missing id is reported.
    missingId: {
      id = R.id.btnConfirm;
      // Searches the descendants of rootView for the id. A missing view gives null.
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.llSwitch;
      LinearLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.tvActive;
      TextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tvPassive;
      TextView tvPassive = ViewBindings.findChildViewById(rootView, id);
      if (tvPassive == null) {
        break missingId;
      }

      id = R.id.tvPickupDesc;
      TextView tvPickupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupDesc == null) {
        break missingId;
      }

      id = R.id.tvPickupType;
      TextView tvPickupType = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupType == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new DialogPickupBinding((ConstraintLayout) rootView, btnConfirm, ivExpand, llSwitch,
          tvActive, tvPassive, tvPickupDesc, tvPickupType);
    }
    // getResourceName gives the full name of the id, such as the package, type and entry for a
    // missing tvActive, so the message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
