/*
 * Binds the frag_apmode_connect_success_view layout to typed fields. inflate inflates the layout
 * detached and forwards its root to bind; bind resolves the required children by id one after
 * another, builds the nested header binding from the vheader child, and only then builds the
 * instance through the private constructor. The first lookup that comes back null ends the block,
 * and bind throws a NullPointerException carrying that view's resource name.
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

public final class FragApmodeConnectSuccessViewBinding implements ViewBinding {
  /**
   * The layout root; getRoot hands it out so a caller can place it, for example as a fragment's
   * view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerButton btnConnect;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView tvLabel;

  /**
   * Nested binding for the included header rather than a plain View.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  /**
   * Private, so an instance can only come out of bind after its checks passed.
   */
  private FragApmodeConnectSuccessViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnConnect, @NonNull RelativeLayout container,
      @NonNull ImageView icLocation, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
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
  public static FragApmodeConnectSuccessViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApmodeConnectSuccessViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that the returned view is the layout itself, which is what
    // bind expects as its root.
    View root = inflater.inflate(R.layout.frag_apmode_connect_success_view, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApmodeConnectSuccessViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Five ids are checked; the return inside is reached only when none of them is missing.
    missingId: {
      id = R.id.btn_connect;
      RoundCornerButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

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
      // Built only after the vheader view itself was found.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      return new FragApmodeConnectSuccessViewBinding((RelativeLayout) rootView, btnConnect,
          container, icLocation, tvLabel, binding_vheader);
    }
    // For example, with ic_location and tv_label both missing, the message names ic_location, the
    // earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
