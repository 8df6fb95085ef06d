/*
 * Binds fragment_location_settings, a RelativeLayout with a Button, an ImageView, two TextViews
 * and an included header exposed through ItemNavigationBarMuzo2Binding. bind looks up the four
 * direct views first and the header last. It then builds the nested binding from the header view
 * before constructing this one. A missing view at any step ends in a NullPointerException naming
 * that view's id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragmentLocationSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  /**
   * Nested binding rather than a raw view, so the header's children are reached as fields of
   * vheader.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragmentLocationSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSetting, @NonNull ImageView imgLocation, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2, @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.imgLocation = imgLocation;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_setting;
      Button btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      // Resolved only under this root, so a view with the same id in another layout is never
      // picked up here.
      id = R.id.img_location;
      ImageView imgLocation = rootView.findViewById(id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = rootView.findViewById(id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = rootView.findViewById(id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View and checked for null before the nested bind, which receives the
      // header's own root.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Created last, after all direct lookups pass, so no nested binding is built when a direct
      // view is missing.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragmentLocationSettingsBinding((RelativeLayout) rootView, btnSetting, imgLocation,
          tvInfo1, tvInfo2, binding_vheader);
    }
    // id holds whichever lookup failed, so the header's id is reported only when every direct view
    // was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
