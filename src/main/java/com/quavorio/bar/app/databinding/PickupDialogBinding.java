/*
 * Holds direct references to the views of the pickup_dialog layout, two ImageViews and five
 * TextViews under a LinearLayout root, for code that fills and wires them itself. Both inflate
 * overloads inflate that layout and hand the root to bind. bind looks up each view by ID and
 * builds one instance per call through the private constructor. Nothing is observed or cached:
 * callers read the public fields and set text and listeners on them directly.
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
import androidx.viewbinding.ViewBinding;

import com.quavorio.bar.app.R;

/**
 * View binding of pickup_dialog: the pickup dialog of the guitar input: low, mid and high.
 */
public final class PickupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvHigh;

  @NonNull
  public final TextView tvLow;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvPickupTips;

  @NonNull
  public final TextView tvPickupType;

  /**
   * Reached only from bind, after every lookup has returned a view, so no field is ever null.
   */
  private PickupDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivExpand, @NonNull TextView tvHigh, @NonNull TextView tvLow, @NonNull TextView tvMid, @NonNull TextView tvPickupTips, @NonNull TextView tvPickupType) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivExpand = ivExpand;
    this.tvHigh = tvHigh;
    this.tvLow = tvLow;
    this.tvMid = tvMid;
    this.tvPickupTips = tvPickupTips;
    this.tvPickupType = tvPickupType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickupDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then attaches by
    // hand; with attachToParent true and parent null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.pickup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickupDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so when a lookup returns null and the block is
    // left, id names the view that failed: a layout without tv_mid leaves R.id.tv_mid in id, and
    // the message ends with its resource name in the form package:id/tv_mid.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = rootView.findViewById(id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView tvHigh = rootView.findViewById(id);
      if (tvHigh == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = rootView.findViewById(id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.tv_mid;
      TextView tvMid = rootView.findViewById(id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tv_pickup_tips;
      TextView tvPickupTips = rootView.findViewById(id);
      if (tvPickupTips == null) {
        break missingId;
      }

      id = R.id.tv_pickup_type;
      TextView tvPickupType = rootView.findViewById(id);
      if (tvPickupType == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new PickupDialogBinding((LinearLayout) rootView, btnClose, ivExpand, tvHigh, tvLow, tvMid, tvPickupTips, tvPickupType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
