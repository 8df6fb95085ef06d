/*
 * Binds the frag_partybox_tws_connect_discover layout, a LinearLayout that includes two
 * sub-layouts: a device list and a guidance view. bind finds each included root by id and wraps it
 * with that layout's own binding class. Callers therefore reach nested views through
 * deviceListView and guidanceView rather than directly. inflate only builds the tree and
 * optionally attaches it before delegating to bind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragPartyboxTwsConnectDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included list layout, built from the child whose id is deviceListView.
   */
  @NonNull
  public final LayoutPartyboxTwsConnectDiscoverListBinding deviceListView;

  /**
   * Binding for the included fail layout, built from the child whose id is guidanceView.
   */
  @NonNull
  public final LayoutPartyboxTwsConnectDiscoverFailBinding guidanceView;

  private FragPartyboxTwsConnectDiscoverBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPartyboxTwsConnectDiscoverListBinding deviceListView,
      @NonNull LayoutPartyboxTwsConnectDiscoverFailBinding guidanceView) {
    this.rootView = rootView;
    this.deviceListView = deviceListView;
    this.guidanceView = guidanceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPartyboxTwsConnectDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPartyboxTwsConnectDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only shapes layout params. If attachToParent is
    // true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.frag_partybox_tws_connect_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPartyboxTwsConnectDiscoverBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.deviceListView;
      View deviceListView = ViewBindings.findChildViewById(rootView, id);
      if (deviceListView == null) {
        break missingId;
      }
      // The list child is bound before guidanceView is looked up, so any failure in this nested
      // bind happens before guidanceView is checked.
      LayoutPartyboxTwsConnectDiscoverListBinding binding_deviceListView = LayoutPartyboxTwsConnectDiscoverListBinding.bind(deviceListView);

      id = R.id.guidanceView;
      View guidanceView = ViewBindings.findChildViewById(rootView, id);
      if (guidanceView == null) {
        break missingId;
      }
      LayoutPartyboxTwsConnectDiscoverFailBinding binding_guidanceView = LayoutPartyboxTwsConnectDiscoverFailBinding.bind(guidanceView);

      // Requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragPartyboxTwsConnectDiscoverBinding((LinearLayout) rootView,
          binding_deviceListView, binding_guidanceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
