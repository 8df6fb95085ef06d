/*
 * Holds typed references to a RecyclerView and an inner RelativeLayout found under the
 * RelativeLayout root of R.layout.view_menu_slide_device_source. inflate creates that tree and
 * hands it to bind. bind finds both children by id, deviceSourceRv first, and throws a
 * NullPointerException naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ViewMenuSlideDeviceSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView deviceSourceRv;

  @NonNull
  public final RelativeLayout vlayout;

  private ViewMenuSlideDeviceSourceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView deviceSourceRv, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.deviceSourceRv = deviceSourceRv;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuSlideDeviceSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuSlideDeviceSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching waits for the flag, so the root is
    // added once, by addView.
    View root = inflater.inflate(R.layout.view_menu_slide_device_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuSlideDeviceSourceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.device_source_rv;
      RecyclerView deviceSourceRv = rootView.findViewById(id);
      if (deviceSourceRv == null) {
        break missingId;
      }

      // Looked for anywhere below rootView, so vlayout need not be a direct child; if rootView
      // itself carried this id, findViewById would return rootView.
      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      // RelativeLayout cast: a layout with a different root type fails here with
      // ClassCastException.
      return new ViewMenuSlideDeviceSourceBinding((RelativeLayout) rootView, deviceSourceRv,
          vlayout);
    }
    // The name has the package:type/entry form, e.g. com.galsaza:id/vlayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
