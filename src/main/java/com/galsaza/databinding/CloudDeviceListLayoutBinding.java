/*
 * Binds the cloud_device_list_layout views under a RelativeLayout root: a RecyclerView, an unbind
 * button, a no-device text and a navigation header. inflate creates the root and hands it to bind.
 * bind looks up the children by id in field order and throws with the name of the first missing
 * id. The content field is the root itself, so content and getRoot() return the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class CloudDeviceListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView cloudRecycleView;

  /**
   * Same instance as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final AppCompatButton deviceUnbindBtn;

  @NonNull
  public final TextView noDeviceText;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so instances come only from bind, which passes non-null arguments once every lookup
   * succeeds.
   */
  private CloudDeviceListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView cloudRecycleView, @NonNull RelativeLayout content,
      @NonNull AppCompatButton deviceUnbindBtn, @NonNull TextView noDeviceText,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.cloudRecycleView = cloudRecycleView;
    this.content = content;
    this.deviceUnbindBtn = deviceUnbindBtn;
    this.noDeviceText = noDeviceText;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudDeviceListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToRoot false the inflater returns
    // the layout root, which bind needs.
    View root = inflater.inflate(R.layout.cloud_device_list_layout, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudDeviceListLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cloud_recycle_view;
      RecyclerView cloudRecycleView = rootView.findViewById(id);
      if (cloudRecycleView == null) {
        break missingId;
      }

      // There is no findViewById and no null check here, because the root view itself serves as
      // content. The step cannot break out, but the cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.device_unbind_btn;
      AppCompatButton deviceUnbindBtn = rootView.findViewById(id);
      if (deviceUnbindBtn == null) {
        break missingId;
      }

      id = R.id.no_device_text;
      TextView noDeviceText = rootView.findViewById(id);
      if (noDeviceText == null) {
        break missingId;
      }

      // vheader stays a plain View until it is checked; it is wrapped in ItemNavigationBarBinding
      // only after it is found.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new CloudDeviceListLayoutBinding((RelativeLayout) rootView, cloudRecycleView, content,
          deviceUnbindBtn, noDeviceText, binding_vheader);
    }
    // Reached only through a break, with id still holding the last id tried, for example
    // R.id.no_device_text if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
