/*
 * Gives typed access to the icon, the inner relayout_item RelativeLayout, and the tv_add and
 * tv_name texts of the item_your_device layout. bind checks each ID in that order under a
 * RelativeLayout root and returns only when all four are present. Otherwise it throws with the
 * missing ID's resource name.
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

public final class ItemYourDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout relayoutItem;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so that only bind can build an instance, after its null checks.
   */
  private ItemYourDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout relayoutItem, @NonNull TextView tvAdd, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.relayoutItem = relayoutItem;
    this.tvAdd = tvAdd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYourDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYourDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView next requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_your_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYourDeviceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id set. For example, id is R.id.tv_add if the first two
    // views exist but that one does not.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.relayout_item;
      RelativeLayout relayoutItem = rootView.findViewById(id);
      if (relayoutItem == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout makes this cast throw.
      return new ItemYourDeviceBinding((RelativeLayout) rootView, ivIcon, relayoutItem, tvAdd,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
