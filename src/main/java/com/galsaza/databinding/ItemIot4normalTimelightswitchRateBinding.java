/*
 * Binds a row layout with a RelativeLayout root and five required children: an inner
 * RelativeLayout, three TextViews and a LinearLayout. The inflate overloads create the tree and
 * delegate to bind, which walks the ids in declaration order and returns a fully populated
 * instance or throws for the first missing one. Fields are fixed at construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemIot4normalTimelightswitchRateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout1;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final LinearLayout tvRateLayout;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemIot4normalTimelightswitchRateBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout1, @NonNull TextView tvRate,
      @NonNull LinearLayout tvRateLayout, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemLayout1 = itemLayout1;
    this.tvRate = tvRate;
    this.tvRateLayout = tvRateLayout;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIot4normalTimelightswitchRateBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching; the caller must add getRoot
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_iot4normal_timelightswitch_rate, parent, false);
    if (attachToParent) {
      // Attaching is done here rather than by the inflater, so the returned root stays the
      // layout's own view; parent must be non-null in this case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIot4normalTimelightswitchRateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, so the error can name it.
    int id;
    missingId: {
      // If item_layout1 is found but tv_rate is not, id has already moved on to R.id.tv_rate
      // before the break, so the exception names tv_rate.
      id = R.id.item_layout1;
      RelativeLayout itemLayout1 = rootView.findViewById(id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_layout;
      LinearLayout tvRateLayout = rootView.findViewById(id);
      if (tvRateLayout == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemIot4normalTimelightswitchRateBinding((RelativeLayout) rootView, itemLayout1,
          tvRate, tvRateLayout, tvStatus, tvTime);
    }
    // Reached only through a break; the resource name gives a message that identifies the view by
    // its layout id rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
