/*
 * Binds the frag_alarm_iheart_main layout, which nests two layouts. The radio-button tab group and
 * the navigation-bar header are each handed to their own binding's bind method, while vcontent and
 * viheartContent are kept as plain views. Inflation feeds bind, and bind checks the four IDs in a
 * fixed order, stopping at the first one absent from the tree.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAlarmIheartMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ItemTabRadiogroup2RadiobtnsBinding radiobtnsLayout;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final FrameLayout viheartContent;

  private FragAlarmIheartMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemTabRadiogroup2RadiobtnsBinding radiobtnsLayout,
      @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
      @NonNull FrameLayout viheartContent) {
    this.rootView = rootView;
    this.radiobtnsLayout = radiobtnsLayout;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.viheartContent = viheartContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmIheartMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmIheartMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from the
    // parent. addView then attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_alarm_iheart_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmIheartMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radiobtns_layout;
      // Included layouts are fetched as plain Views because the wanted result is the nested
      // binding, not a particular widget type.
      View radiobtnsLayout = rootView.findViewById(id);
      if (radiobtnsLayout == null) {
        break missingId;
      }
      ItemTabRadiogroup2RadiobtnsBinding binding_radiobtnsLayout = ItemTabRadiogroup2RadiobtnsBinding.bind(radiobtnsLayout);

      id = R.id.vcontent;
      RelativeLayout vcontent = (RelativeLayout) rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.viheart_content;
      FrameLayout viheartContent = (FrameLayout) rootView.findViewById(id);
      if (viheartContent == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here. The casts on the lookups above throw
      // ClassCastException if the layout holds a different widget type under that ID.
      return new FragAlarmIheartMainBinding((RelativeLayout) rootView, binding_radiobtnsLayout,
          vcontent, binding_vheader, viheartContent);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
