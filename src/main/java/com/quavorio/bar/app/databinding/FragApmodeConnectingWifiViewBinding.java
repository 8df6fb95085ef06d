/*
 * Maps the frag_apmode_connecting_wifi_view layout onto typed, non-null fields. inflate creates
 * the view tree without attaching it to the parent and then calls bind; bind checks the required
 * ids in order, turns the vheader child into an ItemBleHeaderBinding, and passes all results to
 * the private constructor. Any absent view makes bind throw a NullPointerException with the
 * resource name of the first one missing, so a half-filled binding is never returned.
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
import com.quavorio.widget.DotLoadingImageView;

public final class FragApmodeConnectingWifiViewBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout must have one at the top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icLocation;

  /**
   * The lookup result is cast to DotLoadingImageView on assignment, so the view with id
   * progressbar must be of that type or bind throws a ClassCastException.
   */
  @NonNull
  public final DotLoadingImageView progressbar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ItemBleHeaderBinding vheader;

  /**
   * Reached only from bind once all five lookups returned views.
   */
  private FragApmodeConnectingWifiViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView icLocation,
      @NonNull DotLoadingImageView progressbar, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.container = container;
    this.icLocation = icLocation;
    this.progressbar = progressbar;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragApmodeConnectingWifiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApmodeConnectingWifiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here; attaching, when asked, is done separately below so that the
    // inflated view, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.frag_apmode_connecting_wifi_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApmodeConnectingWifiViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order container, ic_location, progressbar, tv_label, vheader, and that
    // order decides which id is reported when several are absent.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.progressbar;
      DotLoadingImageView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Only reached after vheader was found; ItemBleHeaderBinding binds the header's inner views.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      return new FragApmodeConnectingWifiViewBinding((RelativeLayout) rootView, container, icLocation,
          progressbar, tvLabel, binding_vheader);
    }
    // The exception names the view, not just its number, by asking the root's resources for the
    // id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
