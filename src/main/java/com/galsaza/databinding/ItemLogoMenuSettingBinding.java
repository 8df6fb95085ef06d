/*
 * Wraps an inflated layout with a RelativeLayout root and exposes four of its descendants, a
 * TextView, a RelativeLayout and two plain Views, as final fields. Inflation and binding share one
 * path: inflate builds the view tree, optionally attaches it, then delegates to bind. bind either
 * returns a fully populated binding or throws.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

/**
 * A view binding for the layout file {@code item_logo_menu_setting.xml}. This class can
 * be used to access views and resources within the layout file more
 * directly.
 */
public final class ItemLogoMenuSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vitem;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  private ItemLogoMenuSettingBinding(@NonNull RelativeLayout rootView, @NonNull TextView vitem,
      @NonNull RelativeLayout vlayout, @NonNull View vline1, @NonNull View vline2) {
    this.rootView = rootView;
    this.vitem = vitem;
    this.vlayout = vlayout;
    this.vline1 = vline1;
    this.vline2 = vline2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogoMenuSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogoMenuSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_logo_menu_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogoMenuSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at a break id holds exactly the ID that was
      // not found. With vitem and vlayout present and vline1 absent, the message names vline1.
      id = R.id.vitem;
      TextView vitem = rootView.findViewById(id);
      if (vitem == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = rootView.findViewById(id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = rootView.findViewById(id);
      if (vline2 == null) {
        break missingId;
      }

      return new ItemLogoMenuSettingBinding((RelativeLayout) rootView, vitem, vlayout, vline1,
          vline2);
    }
    // getResourceName turns the numeric ID into its full name of the form package:id/entry, so a
    // missing vline2 is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
