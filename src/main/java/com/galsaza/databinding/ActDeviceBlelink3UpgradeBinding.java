/*
 * Gives a typed reference to the rl_ota_container view of the act_device_blelink3_upgrade layout.
 * inflate builds the tree and passes it to bind, which looks up that one view by ID and throws a
 * NullPointerException naming the ID if it is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActDeviceBlelink3UpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlOtaContainer;

  private ActDeviceBlelink3UpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlOtaContainer) {
    this.rootView = rootView;
    this.rlOtaContainer = rlOtaContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceBlelink3UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceBlelink3UpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_device_blelink3_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceBlelink3UpgradeBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the missing-view error is thrown inline.
    int id = R.id.rl_ota_container;
    RelativeLayout rlOtaContainer = rootView.findViewById(id);
    if (rlOtaContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the layout's root is not a RelativeLayout.
    return new ActDeviceBlelink3UpgradeBinding((RelativeLayout) rootView, rlOtaContainer);
  }
}
