/*
 * Gives typed access to the views of the frag_apmode_connect_failed_view layout. Either inflate
 * overload inflates that layout and passes its root to bind, which finds each required child by id
 * in a fixed order, wraps the vheader child in its own ItemBleHeaderBinding, and hands the results
 * to the private constructor. If any child is absent, bind throws a NullPointerException naming
 * the first missing id instead of returning, so every looked-up view field is non-null.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

public final class FragApmodeConnectFailedViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root it receives to RelativeLayout, so the layout's top
   * element must be one or binding fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerButton btnConnect;

  @NonNull
  public final Button btnFaq;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final TextView tvLabel;

  /**
   * The included header is exposed as its own binding, so its inner views are reached through
   * vheader rather than through fields here.
   */
  @NonNull
  public final ItemBleHeaderBinding vheader;

  /**
   * Only bind calls this, and only after all seven lookups succeeded.
   */
  private FragApmodeConnectFailedViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerButton btnConnect, @NonNull Button btnFaq,
      @NonNull RelativeLayout btnLayout, @NonNull RelativeLayout container,
      @NonNull ImageView icLocation, @NonNull TextView tvLabel,
      @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnFaq = btnFaq;
    this.btnLayout = btnLayout;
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
  public static FragApmodeConnectFailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragApmodeConnectFailedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach set it would return the
    // parent instead of the new layout, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.frag_apmode_connect_failed_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragApmodeConnectFailedViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_connect;
      RoundCornerButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.btn_faq;
      Button btnFaq = ViewBindings.findChildViewById(rootView, id);
      if (btnFaq == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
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
      // Reached only once vheader was found; the header's own children are then bound by
      // ItemBleHeaderBinding.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      return new FragApmodeConnectFailedViewBinding((RelativeLayout) rootView, btnConnect, btnFaq,
          btnLayout, container, icLocation, tvLabel, binding_vheader);
    }
    // Converts the numeric id into its resource name of the form package:id/entry; if both btn_faq
    // and container are absent, the message names btn_faq because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
