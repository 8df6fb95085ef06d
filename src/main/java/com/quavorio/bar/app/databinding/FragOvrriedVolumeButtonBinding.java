/*
 * Binds the frag_ovrried_volume_button layout, a RelativeLayout holding a Switch, two TextViews
 * and a plain View. inflate builds the tree and passes it to bind. bind looks up each required
 * child by id in a fixed order, then either returns the filled binding or throws for the first id
 * that is missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragOvrriedVolumeButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View vheader;

  @NonNull
  public final TextView vtvlab;

  private FragOvrriedVolumeButtonBinding(@NonNull RelativeLayout rootView, @NonNull Switch onOff,
      @NonNull TextView tvTips, @NonNull View vheader, @NonNull TextView vtvlab) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.tvTips = tvTips;
    this.vheader = vheader;
    this.vtvlab = vtvlab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragOvrriedVolumeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOvrriedVolumeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching is done by addView below. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_ovrried_volume_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOvrriedVolumeButtonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order onOff, tv_tips, vheader, vtvlab. If onOff is present but tv_tips
      // is absent, id holds R.id.tv_tips at the break, and that is the name reported.
      id = R.id.onOff;
      Switch onOff = ViewBindings.findChildViewById(rootView, id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vtvlab;
      TextView vtvlab = ViewBindings.findChildViewById(rootView, id);
      if (vtvlab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragOvrriedVolumeButtonBinding((RelativeLayout) rootView, onOff, tvTips, vheader,
          vtvlab);
    }
    // getResourceName returns the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
