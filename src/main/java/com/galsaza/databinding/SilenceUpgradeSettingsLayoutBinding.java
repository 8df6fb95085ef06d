/*
 * Binds the silence_upgrade_settings_layout tree, exposing its RelativeLayout root, a ListView and
 * a nested header binding as final fields. inflate hands the new tree to bind, which checks
 * time_list and then vheader, throwing a NullPointerException naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class SilenceUpgradeSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind casts the root rather than searching for a child.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ListView timeList;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private SilenceUpgradeSettingsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull ListView timeList,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.content = content;
    this.timeList = timeList;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SilenceUpgradeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SilenceUpgradeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.silence_upgrade_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SilenceUpgradeSettingsLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // A non-RelativeLayout root fails here with ClassCastException before either id is looked
      // up.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.time_list;
      ListView timeList = rootView.findViewById(id);
      if (timeList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Header children are looked up by ItemNavigationBarBinding.bind inside the found vheader
      // view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new SilenceUpgradeSettingsLayoutBinding((RelativeLayout) rootView, content, timeList,
          binding_vheader);
    }
    // Only the first missing id is named, since the break leaves the block at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
