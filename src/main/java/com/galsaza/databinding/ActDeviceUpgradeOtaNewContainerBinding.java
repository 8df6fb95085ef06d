/*
 * Wraps the act_device_upgrade_ota_new_container layout, whose root FrameLayout is also the only
 * view exposed. No child lookups are done, so bind can fail only on a null root or on a root that
 * is not a FrameLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * A view Binding object that can be used to access the children of act_device_upgrade_ota_new_container.xml.
 */
public final class ActDeviceUpgradeOtaNewContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself; flContainer and getRoot() return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flContainer;

  private ActDeviceUpgradeOtaNewContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceUpgradeOtaNewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceUpgradeOtaNewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_device_upgrade_ota_new_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceUpgradeOtaNewContainerBinding bind(@NonNull View rootView) {
    // Checked up front because no findViewById call would otherwise raise a null error; the
    // message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other class.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new ActDeviceUpgradeOtaNewContainerBinding((FrameLayout) rootView, flContainer);
  }
}
