/*
 * Binds the cloud device list item layout, whose ConstraintLayout root is itself exposed as
 * cloudDeviceItem, to typed fields for three TextViews and three Guidelines. inflate loads the
 * layout and hands the root to bind, which casts the root first and then finds the six children by
 * id in a fixed order. The binding is constructed only when every lookup succeeds; the first
 * missing id ends the search and is reported in a NullPointerException.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutCloudDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout cloudDeviceItem;

  @NonNull
  public final TextView cloudDeviceName;

  @NonNull
  public final TextView cloudDeviceStatus;

  @NonNull
  public final TextView cloudDeviceUid;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  private LayoutCloudDeviceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cloudDeviceItem, @NonNull TextView cloudDeviceName,
      @NonNull TextView cloudDeviceStatus, @NonNull TextView cloudDeviceUid,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3) {
    this.rootView = rootView;
    this.cloudDeviceItem = cloudDeviceItem;
    this.cloudDeviceName = cloudDeviceName;
    this.cloudDeviceStatus = cloudDeviceStatus;
    this.cloudDeviceUid = cloudDeviceUid;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCloudDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloudDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item root needed by bind; parent, if present, only
    // provides layout parameters.
    View root = inflater.inflate(R.layout.layout_cloud_device_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloudDeviceItemBinding bind(@NonNull View rootView) {
    // The root view itself is the cloud device item.
    ConstraintLayout cloudDeviceItem = (ConstraintLayout) rootView;

    // Any view that is not found breaks out and the missing id is reported.
    int id;
    missingId: {
      // id is stored before each lookup, so after a break it names the view not found; if only
      // guideline2 is absent, four lookups pass and guideline2 is reported.
      id = R.id.cloud_device_name;
      TextView cloudDeviceName = rootView.findViewById(id);
      if (cloudDeviceName == null) {
        break missingId;
      }

      id = R.id.cloud_device_status;
      TextView cloudDeviceStatus = rootView.findViewById(id);
      if (cloudDeviceStatus == null) {
        break missingId;
      }

      id = R.id.cloud_device_uid;
      TextView cloudDeviceUid = rootView.findViewById(id);
      if (cloudDeviceUid == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Guidelines are looked up like any other view, so the layout must give all three their ids
      // for binding to succeed.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      return new LayoutCloudDeviceItemBinding((ConstraintLayout) rootView, cloudDeviceItem,
          cloudDeviceName, cloudDeviceStatus, cloudDeviceUid, guideline, guideline2, guideline3);
    }
    // getResourceName maps the integer id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
