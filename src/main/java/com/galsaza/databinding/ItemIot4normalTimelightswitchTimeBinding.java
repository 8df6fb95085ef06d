/*
 * Binds a row layout whose RelativeLayout root contains an inner RelativeLayout, a Switch and two
 * TextViews, all required. Inflation feeds bind, which resolves the ids one by one and either
 * constructs the binding or throws naming the first id not found under the root.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemIot4normalTimelightswitchTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout1;

  /**
   * Typed as the platform Switch, so a view of another type under switch_onoff throws
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final Switch switchOnoff;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvTitle;

  private ItemIot4normalTimelightswitchTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout1, @NonNull Switch switchOnoff, @NonNull TextView tvDesc1,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout1 = itemLayout1;
    this.switchOnoff = switchOnoff;
    this.tvDesc1 = tvDesc1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIot4normalTimelightswitchTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape the root's layout params
    // while keeping the returned view the layout root for bind.
    View root = inflater.inflate(R.layout.item_iot4normal_timelightswitch_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchTimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      id = R.id.item_layout1;
      RelativeLayout itemLayout1 = rootView.findViewById(id);
      if (itemLayout1 == null) {
        break missingId;
      }

      // Failing here leaves id at R.id.switch_onoff, so only that id is named, even if tv_desc1
      // and tv_title are also missing.
      id = R.id.switch_onoff;
      Switch switchOnoff = rootView.findViewById(id);
      if (switchOnoff == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; other root types throw ClassCastException.
      return new ItemIot4normalTimelightswitchTimeBinding((RelativeLayout) rootView, itemLayout1,
          switchOnoff, tvDesc1, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
