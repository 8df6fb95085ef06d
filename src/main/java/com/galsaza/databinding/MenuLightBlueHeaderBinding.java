/*
 * Binds the views of the menu_light_blue_header layout. In this layout the field vheader is the
 * root itself, not a child. inflate creates the tree and passes its root to bind. bind checks the
 * four child IDs in order and throws with the first missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class MenuLightBlueHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vback;

  /**
   * Refers to the same object as rootView, so getRoot() and vheader are interchangeable.
   */
  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final TextView vmore;

  @NonNull
  public final ImageView vnext;

  @NonNull
  public final TextView vtitle;

  private MenuLightBlueHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vback,
      @NonNull RelativeLayout vheader, @NonNull TextView vmore, @NonNull ImageView vnext,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vback = vback;
    this.vheader = vheader;
    this.vmore = vmore;
    this.vnext = vnext;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuLightBlueHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuLightBlueHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_light_blue_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuLightBlueHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported below.
    int id;
    // Only vback, vmore, vnext and vtitle are searched for; vheader needs no lookup, so it can
    // never be the ID reported missing.
    missingId: {
      id = R.id.vback;
      ImageView vback = rootView.findViewById(id);
      if (vback == null) {
        break missingId;
      }

      // Assigned from the root with no findViewById or null check. A non-RelativeLayout root
      // throws ClassCastException here, before vmore is looked up.
      RelativeLayout vheader = (RelativeLayout) rootView;

      id = R.id.vmore;
      TextView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vnext;
      ImageView vnext = rootView.findViewById(id);
      if (vnext == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      return new MenuLightBlueHeaderBinding((RelativeLayout) rootView, vback, vheader, vmore, vnext,
          vtitle);
    }
    // Reached only through a break, so id always holds one of the four looked-up child IDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
