/*
 * Wraps a manual-setup screen layout, whose root is a RelativeLayout, with a continue button, a
 * container, a location icon, a label and a header. inflate builds the views and bind resolves
 * four children in a fixed order, then converts the header into a nested ItemBleHeaderBinding. All
 * lookups must succeed before the root is cast and the private constructor runs. A failed step
 * throws with that view's resource name instead of returning.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class FragApModeManualSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerButton btnContinue;

  /**
   * A descendant found by R.id.container, separate from the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView tvLabel;

  /**
   * Nested binding wrapping the header, not the header view itself.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  /**
   * Private; only bind calls it, after every required view has been found.
   */
  private FragApModeManualSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnContinue, @NonNull RelativeLayout container,
      @NonNull ImageView icLocation, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.container = container;
    this.icLocation = icLocation;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApModeManualSetupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApModeManualSetupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the layout root comes back and parent layout
    // parameters can still apply. The manual addView that follows requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_ap_mode_manual_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApModeManualSetupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on a miss, id holds the missing view's id.
    int id;
    missingId: {
      id = R.id.btn_continue;
      RoundCornerButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Example: if btn_continue and container are found but ic_location is not, the block exits
      // here with id set to R.id.ic_location, and tv_label and vheader are skipped.
      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The header is found as a plain View first, so a missing header fails here under its own id
      // before any nested binding is made.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // The root must be a RelativeLayout. Another type fails this cast with ClassCastException,
      // not the missing-view exception.
      return new FragApModeManualSetupBinding((RelativeLayout) rootView, btnContinue, container,
          icLocation, tvLabel, binding_vheader);
    }
    // The resource name comes from the root's Resources, so the message shows the id's name rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
