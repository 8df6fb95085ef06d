/*
 * Gives typed access to the four required views of the frag_ovrried_volume_button layout: a
 * Switch, two TextViews and a header wrapped in its own ItemNavigationBarMuzo2Binding. Both
 * inflate overloads funnel into bind. bind checks each ID in order and either returns a fully
 * populated holder or throws naming the first missing view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragOvrriedVolumeButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the platform android.widget.Switch; if the view with this ID in the layout is of
   * another type, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Switch onOff;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  @NonNull
  public final TextView vtvlab;

  private FragOvrriedVolumeButtonBinding(@NonNull RelativeLayout rootView, @NonNull Switch onOff,
      @NonNull TextView tvTips, @NonNull ItemNavigationBarMuzo2Binding vheader,
      @NonNull TextView vtvlab) {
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
    // Inflating against parent without attaching lets the root take parent-specific layout
    // parameters while leaving the attach decision to attachToParent.
    View root = inflater.inflate(R.layout.frag_ovrried_volume_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOvrriedVolumeButtonBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // Lookups run onOff, tv_tips, vheader, then vtvlab; that order decides which ID the
      // exception reports when more than one view is absent.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vtvlab;
      TextView vtvlab = rootView.findViewById(id);
      if (vtvlab == null) {
        break missingId;
      }

      return new FragOvrriedVolumeButtonBinding((RelativeLayout) rootView, onOff, tvTips,
          binding_vheader, vtvlab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
