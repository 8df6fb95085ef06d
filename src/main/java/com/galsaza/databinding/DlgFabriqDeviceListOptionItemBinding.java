/*
 * Binds a list item layout with a check icon and a name text under a LinearLayout root. inflate
 * builds the layout and hands its root to bind. bind returns only when both views are found, so
 * both fields are always set.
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

public final class DlgFabriqDeviceListOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheckIcon;

  @NonNull
  public final TextView tvName;

  private DlgFabriqDeviceListOptionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCheckIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheckIcon = ivCheckIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgFabriqDeviceListOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgFabriqDeviceListOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is this item's root; it is attached by hand only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dlg_fabriq_device_list_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgFabriqDeviceListOptionItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      // iv_check_icon is checked first, so if both views are missing the error names
      // iv_check_icon.
      id = R.id.iv_check_icon;
      ImageView ivCheckIcon = (ImageView) rootView.findViewById(id);
      if (ivCheckIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new DlgFabriqDeviceListOptionItemBinding((LinearLayout) rootView, ivCheckIcon, tvName);
    }
    // getResourceName gives the full name of the failed id, such as one ending in id/tv_name, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
