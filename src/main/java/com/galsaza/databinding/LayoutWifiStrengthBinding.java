/*
 * Binds the views of the layout_wifi_strength layout to typed fields. One child, vheader, is
 * wrapped in its own ItemNavigationBarBinding rather than kept as a raw view. inflate produces the
 * tree and hands its root to bind. bind looks up each ID in order and throws on the first one
 * missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutWifiStrengthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbStrength;

  /**
   * Holds the nested binding built from the vheader view, not the view itself; its root is the
   * view found under R.id.vheader.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vtxt;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxtHint;

  private LayoutWifiStrengthBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbStrength, @NonNull ItemNavigationBarBinding vheader,
      @NonNull TextView vtxt, @NonNull TextView vtxt1, @NonNull TextView vtxtHint) {
    this.rootView = rootView;
    this.pbStrength = pbStrength;
    this.vheader = vheader;
    this.vtxt = vtxt;
    this.vtxt1 = vtxt1;
    this.vtxtHint = vtxtHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wifi_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiStrengthBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.pb_strength;
      ProgressBar pbStrength = rootView.findViewById(id);
      if (pbStrength == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Found as a plain View, since only ItemNavigationBarBinding.bind needs it; the null check
      // still runs first so a missing header is reported by this ID.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the nested binding is built even if a later view
      // turns out to be missing and the outer bind then throws.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vtxt;
      TextView vtxt = rootView.findViewById(id);
      if (vtxt == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt_hint;
      TextView vtxtHint = rootView.findViewById(id);
      if (vtxtHint == null) {
        break missingId;
      }

      // The root element must be a RelativeLayout for this cast to succeed.
      return new LayoutWifiStrengthBinding((RelativeLayout) rootView, pbStrength,
          binding_vheader, vtxt, vtxt1, vtxtHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
