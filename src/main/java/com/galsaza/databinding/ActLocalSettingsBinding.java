/*
 * Binds the act_local_settings layout, a RelativeLayout root holding a FrameLayout content area, a
 * nested navigation-bar header and a ListView. Both inflate overloads end in bind, which exposes
 * the root a second time as rlContainer and then finds the three children by id in order, throwing
 * with the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActLocalSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared nullable, but bind always fills it with the root, so after a successful bind it is
   * the same view as getRoot().
   */
  @Nullable
  public final RelativeLayout rlContainer;

  @NonNull
  public final FrameLayout vcontent;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final ListView vlist;

  private ActLocalSettingsBinding(@NonNull RelativeLayout rootView,
      @Nullable RelativeLayout rlContainer, @NonNull FrameLayout vcontent,
      @NonNull ItemNavigationBarBinding vheader, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
  }

  @NonNull()
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLocalSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLocalSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_local_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLocalSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing id can be reported.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.vcontent;
      FrameLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header gets its own ItemNavigationBarBinding as soon as it is found, before vlist is
      // checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      return new ActLocalSettingsBinding((RelativeLayout) rootView, rlContainer, vcontent,
          binding_vheader, vlist);
    }
    // Example: with vcontent and vheader present but vlist absent, id is R.id.vlist and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
