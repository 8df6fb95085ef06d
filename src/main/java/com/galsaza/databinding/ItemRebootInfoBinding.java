/*
 * Binds the item_reboot_info layout, whose root is a LinearLayout holding three required
 * TextViews: a label and two descriptions. Each inflate path ends in bind, which resolves the
 * three views in order and throws a NullPointerException naming the first missing one, so a
 * returned binding never holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemRebootInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvInfoLabel;

  private ItemRebootInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvInfoLabel) {
    this.rootView = rootView;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvInfoLabel = tvInfoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRebootInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRebootInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent; attaching,
    // if requested, is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_reboot_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRebootInfoBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The descriptions are checked before the label, so if tv_desc2 and tv_info_label were both
      // gone, the message names tv_desc2.
      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_info_label;
      TextView tvInfoLabel = rootView.findViewById(id);
      if (tvInfoLabel == null) {
        break missingId;
      }

      // Unlike most rows here, the root is cast to LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemRebootInfoBinding((LinearLayout) rootView, tvDesc1, tvDesc2, tvInfoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
