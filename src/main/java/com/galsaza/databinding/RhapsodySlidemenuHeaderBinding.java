/*
 * Binds the rhapsody_slidemenu_header layout, whose LinearLayout root holds two TextViews, one
 * with id logout and one with id slidemenu_login_username. Callers either inflate a fresh tree or
 * pass an existing one to bind, and both paths end in the same id lookups. A holder is built only
 * when both views are present; otherwise a NullPointerException carries the resource name of the
 * missing id.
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

public final class RhapsodySlidemenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView slidemenuLoginUsername;

  private RhapsodySlidemenuHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logout, @NonNull TextView slidemenuLoginUsername) {
    this.rootView = rootView;
    this.logout = logout;
    this.slidemenuLoginUsername = slidemenuLoginUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySlidemenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySlidemenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rhapsody_slidemenu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySlidemenuHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported below.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the error names logout, the first
      // one checked.
      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.slidemenu_login_username;
      TextView slidemenuLoginUsername = rootView.findViewById(id);
      if (slidemenuLoginUsername == null) {
        break missingId;
      }

      return new RhapsodySlidemenuHeaderBinding((LinearLayout) rootView, logout,
          slidemenuLoginUsername);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
