/*
 * Maps the item_play_other_device layout to a final class under a RelativeLayout root. Its public
 * fields are the name and number TextViews and the state ImageView. Callers either call inflate,
 * which creates the tree and binds it, or call bind on an existing tree. The private constructor
 * is reached only after every required child is found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemPlayOtherDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemPlayOtherDeviceName;

  @NonNull
  public final TextView itemPlayOtherDeviceNum;

  @NonNull
  public final ImageView itemPlayOtherDeviceState;

  /**
   * Only bind calls this, so each argument has already been checked for null.
   */
  private ItemPlayOtherDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemPlayOtherDeviceName, @NonNull TextView itemPlayOtherDeviceNum,
      @NonNull ImageView itemPlayOtherDeviceState) {
    this.rootView = rootView;
    this.itemPlayOtherDeviceName = itemPlayOtherDeviceName;
    this.itemPlayOtherDeviceNum = itemPlayOtherDeviceNum;
    this.itemPlayOtherDeviceState = itemPlayOtherDeviceState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayOtherDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayOtherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the inflater size the root from parent, while the
    // add step is left to the check below.
    View root = inflater.inflate(R.layout.item_play_other_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayOtherDeviceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Lookups run in the order name, num, state. A tree missing both num and state reports only
    // num, the first one hit.
    missingId: {
      id = R.id.item_play_other_device_name;
      TextView itemPlayOtherDeviceName = (TextView) rootView.findViewById(id);
      if (itemPlayOtherDeviceName == null) {
        break missingId;
      }

      id = R.id.item_play_other_device_num;
      TextView itemPlayOtherDeviceNum = (TextView) rootView.findViewById(id);
      if (itemPlayOtherDeviceNum == null) {
        break missingId;
      }

      id = R.id.item_play_other_device_state;
      ImageView itemPlayOtherDeviceState = (ImageView) rootView.findViewById(id);
      if (itemPlayOtherDeviceState == null) {
        break missingId;
      }

      return new ItemPlayOtherDeviceBinding((RelativeLayout) rootView, itemPlayOtherDeviceName,
          itemPlayOtherDeviceNum, itemPlayOtherDeviceState);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // id/item_play_other_device_num rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
