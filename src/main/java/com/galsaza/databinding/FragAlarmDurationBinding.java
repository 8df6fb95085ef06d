/*
 * Gives typed access to the views of the frag_alarm_duration layout, whose root must be a
 * LinearLayout. inflate builds the tree and bind looks up a duration text, a Switch, a header, two
 * inner containers, a prev image and two texts, in that order. The root itself is also exposed as
 * vlayout, so no lookup is made for it. The header is wrapped by
 * ItemNavigationBarMuzo2Binding.bind. A missing looked-up view stops binding with a
 * NullPointerException naming its id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAlarmDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final Switch onOff;

  /**
   * Held as the binding from ItemNavigationBarMuzo2Binding, so the header's own views are reached
   * through it.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  @NonNull
  public final LinearLayout vlayout;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final ImageView vprev;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  private FragAlarmDurationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView durationText, @NonNull Switch onOff,
      @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull LinearLayout vlayout,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2, @NonNull ImageView vprev,
      @NonNull TextView vtxt1, @NonNull TextView vtxt2) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.onOff = onOff;
    this.vheader = vheader;
    this.vlayout = vlayout;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vprev = vprev;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the root View comes back and attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_alarm_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmDurationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.duration_text;
      TextView durationText = (TextView) rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.onOff;
      // The cast assumes the view with id onOff is a Switch; another widget type throws
      // ClassCastException.
      Switch onOff = (Switch) rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // This step cannot fail and does not change id, so a failure in the next lookup still
      // reports R.id.vlayout1, not the root.
      LinearLayout vlayout = (LinearLayout) rootView;

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vprev;
      ImageView vprev = (ImageView) rootView.findViewById(id);
      if (vprev == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      return new FragAlarmDurationBinding((LinearLayout) rootView, durationText, onOff,
          binding_vheader, vlayout, vlayout1, vlayout2, vprev, vtxt1, vtxt2);
    }
    // Example: if vprev is absent, the earlier lookups pass, id is R.id.vprev at the break, and
    // its full package:type/entry name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
