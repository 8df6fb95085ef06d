/*
 * Binds the rate layout, whose root is a LinearLayout, to typed fields for its image, list, row
 * and text views and its nested navigation header. Both inflate overloads end in bind, which finds
 * each view by id. bind throws NullPointerException naming the first missing view, or otherwise
 * passes the views to the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAlarmRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alarmRateOnce;

  @NonNull
  public final ListView frgRateListview;

  /**
   * Set in bind by casting the root, so lineContainer and getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout lineContainer;

  @NonNull
  public final RelativeLayout relativeRate0;

  @NonNull
  public final TextView tvOnce;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragAlarmRateBinding(@NonNull LinearLayout rootView, @NonNull ImageView alarmRateOnce,
      @NonNull ListView frgRateListview, @NonNull LinearLayout lineContainer,
      @NonNull RelativeLayout relativeRate0, @NonNull TextView tvOnce,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.alarmRateOnce = alarmRateOnce;
    this.frgRateListview = frgRateListview;
    this.lineContainer = lineContainer;
    this.relativeRate0 = relativeRate0;
    this.tvOnce = tvOnce;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the layout root, not the parent, comes back. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_alarm_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmRateBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup leaves this block. At that point id still holds that lookup's id,
    // which the message below uses.
    missingId: {
      id = R.id.alarm_rate_once;
      ImageView alarmRateOnce = rootView.findViewById(id);
      if (alarmRateOnce == null) {
        break missingId;
      }

      id = R.id.frg_rate_listview;
      ListView frgRateListview = rootView.findViewById(id);
      if (frgRateListview == null) {
        break missingId;
      }

      // A cast rather than a lookup: bind fails with ClassCastException if the tree's root is not
      // a LinearLayout.
      LinearLayout lineContainer = (LinearLayout) rootView;

      id = R.id.relative_rate_0;
      RelativeLayout relativeRate0 = rootView.findViewById(id);
      if (relativeRate0 == null) {
        break missingId;
      }

      id = R.id.tv_once;
      TextView tvOnce = rootView.findViewById(id);
      if (tvOnce == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header's own bind checks the views inside the included layout, so a gap there surfaces
      // from that call rather than from this method.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragAlarmRateBinding((LinearLayout) rootView, alarmRateOnce, frgRateListview,
          lineContainer, relativeRate0, tvOnce, binding_vheader);
    }
    // Runs only after a break, turning the stored id into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
