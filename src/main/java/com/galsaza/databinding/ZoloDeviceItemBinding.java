/*
 * Gives typed access to the zolo_device_item layout's two ImageViews, check_img and dev_img, and
 * its dev_name TextView. inflate creates the tree from that layout and hands it to bind, which
 * checks the three ids in order and builds the binding around a root cast to LinearLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ZoloDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final ImageView devImg;

  @NonNull
  public final TextView devName;

  private ZoloDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkImg,
      @NonNull ImageView devImg, @NonNull TextView devName) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.devImg = devImg;
    this.devName = devName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoloDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoloDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that it, not parent, is what bind receives; addView
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.zolo_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoloDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // Whichever of the three ids is first not found stays in id when the block is left by break.
    missingId: {
      id = R.id.check_img;
      ImageView checkImg = rootView.findViewById(id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.dev_img;
      ImageView devImg = rootView.findViewById(id);
      if (devImg == null) {
        break missingId;
      }

      id = R.id.dev_name;
      TextView devName = rootView.findViewById(id);
      if (devName == null) {
        break missingId;
      }

      return new ZoloDeviceItemBinding((LinearLayout) rootView, checkImg, devImg, devName);
    }
    // Turns that id into its resource name; the NullPointerException is how a layout that lacks a
    // required view shows up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
