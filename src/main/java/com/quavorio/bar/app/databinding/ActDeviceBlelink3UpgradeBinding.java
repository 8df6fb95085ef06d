/*
 * Binds the act_device_blelink3_upgrade layout, whose single FrameLayout is both the root and the
 * only exposed view. Inflation goes through bind, which does no child lookups at all.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavorio.bar.app.R;

public final class ActDeviceBlelink3UpgradeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rlOtaContainer;

  private ActDeviceBlelink3UpgradeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rlOtaContainer) {
    this.rootView = rootView;
    this.rlOtaContainer = rlOtaContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceBlelink3UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceBlelink3UpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_device_blelink3_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceBlelink3UpgradeBinding bind(@NonNull View rootView) {
    // With no child lookups, the only failure here is a null root, reported as a
    // NullPointerException naming the parameter. A root that is not a FrameLayout fails the cast
    // below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlOtaContainer and rootView are the same object, so getRoot() and this field are
    // interchangeable.
    FrameLayout rlOtaContainer = (FrameLayout) rootView;

    return new ActDeviceBlelink3UpgradeBinding((FrameLayout) rootView, rlOtaContainer);
  }
}
