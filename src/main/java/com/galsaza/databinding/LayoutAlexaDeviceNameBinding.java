/*
 * Maps the device name layout, rooted in a RelativeLayout, to typed fields for its three
 * ImageViews, one TextView and inner LinearLayout. inflate loads the layout and hands its root to
 * bind, and callers holding an already inflated view call bind directly. bind looks each child up
 * by id in a fixed order and builds the object only when all five are found, so every field of an
 * instance is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutAlexaDeviceNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alexaBack;

  @NonNull
  public final ImageView alexaSetting;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final LinearLayout llDevname;

  private LayoutAlexaDeviceNameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alexaBack, @NonNull ImageView alexaSetting,
      @NonNull TextView deviceName, @NonNull ImageView dot, @NonNull LinearLayout llDevname) {
    this.rootView = rootView;
    this.alexaBack = alexaBack;
    this.alexaSetting = alexaSetting;
    this.deviceName = deviceName;
    this.dot = dot;
    this.llDevname = llDevname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlexaDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlexaDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root, not the
    // parent; parent only supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_alexa_device_name, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlexaDeviceNameBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out and the missing id is reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the failing id; if
      // only the dot is absent, the first three lookups pass and the message names the dot's
      // resource.
      id = R.id.alexa_back;
      ImageView alexaBack = rootView.findViewById(id);
      if (alexaBack == null) {
        break missingId;
      }

      id = R.id.alexa_setting;
      ImageView alexaSetting = rootView.findViewById(id);
      if (alexaSetting == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = rootView.findViewById(id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.ll_devname;
      LinearLayout llDevname = rootView.findViewById(id);
      if (llDevname == null) {
        break missingId;
      }

      return new LayoutAlexaDeviceNameBinding((RelativeLayout) rootView, alexaBack, alexaSetting,
          deviceName, dot, llDevname);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
