/*
 * Binds a settings layout whose RelativeLayout root contains a list view and a header view. The
 * inflate overloads inflate the layout and hand the root to bind, which requires both children by
 * id and throws a NullPointerException naming the first one missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class SilenceUpgradeSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root, exposed under its own field name. bind never searches for it.
   */
  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final ListView timeList;

  @NonNull
  public final View vheader;

  private SilenceUpgradeSettingsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout content, @NonNull ListView timeList, @NonNull View vheader) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SilenceUpgradeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root rather than parent. The
    // parent, if any, only resolves the root's layout parameters before addView attaches it.
    View root = inflater.inflate(R.layout.silence_upgrade_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SilenceUpgradeSettingsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when both children are present.
      RelativeLayout content = (RelativeLayout) rootView;

      id = R.id.time_list;
      ListView timeList = ViewBindings.findChildViewById(rootView, id);
      if (timeList == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      return new SilenceUpgradeSettingsLayoutBinding((RelativeLayout) rootView, content, timeList,
          vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
