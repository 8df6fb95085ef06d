/*
 * Binds the act_light_ctrl layout, a LinearLayout root holding a nested navigation-bar header and
 * a FrameLayout found by id. Both inflate overloads end in bind, which looks the children up in a
 * fixed order and wraps the header in its own ItemNavigationBarBinding. bind either returns a
 * complete binding or throws naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActLightCtrlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final FrameLayout vlightctrlFrag;

  private ActLightCtrlBinding(@NonNull LinearLayout rootView,
      @NonNull ItemNavigationBarBinding vheader, @NonNull FrameLayout vlightctrlFrag) {
    this.rootView = rootView;
    this.vheader = vheader;
    this.vlightctrlFrag = vlightctrlFrag;
  }

  @NonNull()
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLightCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLightCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand below, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_light_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLightCtrlBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        // Leaving the labeled block skips the constructor, and id still names the missing view.
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlightctrl_frag;
      FrameLayout vlightctrlFrag = rootView.findViewById(id);
      if (vlightctrlFrag == null) {
        break missingId;
      }

      return new ActLightCtrlBinding((LinearLayout) rootView, binding_vheader, vlightctrlFrag);
    }
    // Example: if vheader exists but vlightctrl_frag does not, id is R.id.vlightctrl_frag and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
