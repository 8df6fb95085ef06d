/*
 * Binds a RelativeLayout-rooted control screen with a Switch, two text views and an included
 * header. The header gets its own ItemNavigationBarMuzo2Binding. bind resolves the plain views
 * first, then passes the header's container to the nested bind, so one call yields the full set of
 * holders.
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

public final class FragHdmiControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch onOff;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Holds the nested holder built from the vheader view, not the view itself.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragHdmiControlBinding(@NonNull RelativeLayout rootView, @NonNull Switch onOff,
      @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.onOff = onOff;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHdmiControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHdmiControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater returns the inflated root. When attachToParent is true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_hdmi_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHdmiControlBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one leaves its id for the error below.
    int id;
    missingId: {
      id = R.id.onOff;
      Switch onOff = rootView.findViewById(id);
      if (onOff == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // vheader is fetched as a plain View because the nested binding handles its contents and
      // receives it on the next line.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only once vheader is non-null. If the nested bind throws, that exception leaves this
      // method before any FragHdmiControlBinding is built.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      return new FragHdmiControlBinding((RelativeLayout) rootView, onOff, tv1, tv2, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
