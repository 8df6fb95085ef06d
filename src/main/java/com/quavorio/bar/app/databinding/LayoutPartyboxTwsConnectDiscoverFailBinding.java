/*
 * Wraps the root LinearLayout of the pairing failure layout. No child view is kept, so the binding
 * gives access only to the root.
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
 * View binding of layout_partybox_tws_connect_discover_fail: the guidance shown when no speaker is found for pairing.
 */
public final class LayoutPartyboxTwsConnectDiscoverFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPartyboxTwsConnectDiscoverFailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPartyboxTwsConnectDiscoverFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPartyboxTwsConnectDiscoverFailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the view gets the parent's layout parameters,
    // then adds it by hand. An attachToParent of true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_partybox_tws_connect_discover_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPartyboxTwsConnectDiscoverFailBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new LayoutPartyboxTwsConnectDiscoverFailBinding((LinearLayout) rootView);
  }
}
