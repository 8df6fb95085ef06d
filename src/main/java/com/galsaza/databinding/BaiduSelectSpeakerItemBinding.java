/*
 * Binds the baidu_select_speaker_item layout, a RelativeLayout root holding a background
 * container, a centre image and a device text. bind finds three children by ID, reuses the root
 * itself as the container field, and throws a NullPointerException naming the first missing ID.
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

public final class BaiduSelectSpeakerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView centreImg;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView txtDevice;

  private BaiduSelectSpeakerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView centreImg,
      @NonNull RelativeLayout container, @NonNull TextView txtDevice) {
    this.rootView = rootView;
    this.background = background;
    this.centreImg = centreImg;
    this.container = container;
    this.txtDevice = txtDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaiduSelectSpeakerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaiduSelectSpeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; addView below does the attaching.
    View root = inflater.inflate(R.layout.baidu_select_speaker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaiduSelectSpeakerItemBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Order is background, centre_img, txt_device; the first null in that order ends the block.
    missingId: {
      id = R.id.background;
      RelativeLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.centre_img;
      ImageView centreImg = rootView.findViewById(id);
      if (centreImg == null) {
        break missingId;
      }

      // No lookup here, so id still holds R.id.centre_img; the next step overwrites it before any
      // further break, so the reported ID stays correct.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.txt_device;
      TextView txtDevice = rootView.findViewById(id);
      if (txtDevice == null) {
        break missingId;
      }

      return new BaiduSelectSpeakerItemBinding((RelativeLayout) rootView, background, centreImg,
          container, txtDevice);
    }
    // Converts the numeric ID to its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
