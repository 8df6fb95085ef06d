/*
 * Binds the view_menu_slide_device_source layout, whose RelativeLayout root holds a RecyclerView
 * deviceSourceRv and another RelativeLayout with id vlayout. The inflate overloads inflate the
 * layout, optionally attach it, and pass the root to bind. bind looks up deviceSourceRv first and
 * then vlayout, and builds the holder only when both are found. Otherwise it throws an exception
 * naming the first missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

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
    // Inflates with no parent, leaving the root unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuSlideDeviceSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root itself, which bind casts. The addView
    // that follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_menu_slide_device_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuSlideDeviceSourceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.device_source_rv;
      // findChildViewById returns null when no view with this id is found, which sends control to
      // the exception.
      RecyclerView deviceSourceRv = ViewBindings.findChildViewById(rootView, id);
      if (deviceSourceRv == null) {
        break missingId;
      }

      id = R.id.vlayout;
      // findChildViewById skips rootView itself, so vlayout must be a RelativeLayout inside the
      // root and not the root.
      RelativeLayout vlayout = ViewBindings.findChildViewById(rootView, id);
      if (vlayout == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewMenuSlideDeviceSourceBinding((RelativeLayout) rootView, deviceSourceRv,
          vlayout);
    }
    // If deviceSourceRv is missing, vlayout is never checked and the message ends with a name of
    // the form package:id/device_source_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
