/*
 * Provides typed handles to the five required children of R.layout.layout_dueros_device_name,
 * whose root is a RelativeLayout: three ImageViews, a TextView and a LinearLayout. The two inflate
 * overloads differ only in how they handle the parent, and both end in bind. bind resolves each id
 * under the root in turn and builds the object once all five are found. Any missing id stops
 * binding with a NullPointerException whose message carries that id's resource name.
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

public final class LayoutDuerosDeviceNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alexaBack;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView duerosSetting;

  @NonNull
  public final LinearLayout llDevname;

  private LayoutDuerosDeviceNameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alexaBack, @NonNull TextView deviceName, @NonNull ImageView dot,
      @NonNull ImageView duerosSetting, @NonNull LinearLayout llDevname) {
    this.rootView = rootView;
    this.alexaBack = alexaBack;
    this.deviceName = deviceName;
    this.dot = dot;
    this.duerosSetting = duerosSetting;
    this.llDevname = llDevname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDuerosDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDuerosDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but returned unattached, so bind
    // receives the layout root; addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_dueros_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDuerosDeviceNameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each id is assigned just before its lookup, so the code after the block reports the right
    // view; for example, a layout lacking only ll_devname fails after four successful lookups with
    // id equal to R.id.ll_devname.
    missingId: {
      id = R.id.alexa_back;
      ImageView alexaBack = rootView.findViewById(id);
      if (alexaBack == null) {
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

      id = R.id.dueros_setting;
      ImageView duerosSetting = rootView.findViewById(id);
      if (duerosSetting == null) {
        break missingId;
      }

      id = R.id.ll_devname;
      LinearLayout llDevname = rootView.findViewById(id);
      if (llDevname == null) {
        break missingId;
      }

      // Three arguments share the type ImageView, so their positions must match the constructor's
      // parameters; the cast requires a RelativeLayout root.
      return new LayoutDuerosDeviceNameBinding((RelativeLayout) rootView, alexaBack, deviceName,
          dot, duerosSetting, llDevname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
