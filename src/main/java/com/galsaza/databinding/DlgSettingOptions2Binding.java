/*
 * Binds the dlg_setting_options_2 layout, exposing its image button, inner LinearLayout and list
 * as final fields next to the RelativeLayout root. Views come either from inflate, which builds
 * the tree and delegates to bind, or from bind on an existing tree. bind verifies all three IDs
 * before construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgSettingOptions2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imgSwitch;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final ListView vlist;

  private DlgSettingOptions2Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imgSwitch, @NonNull LinearLayout popLayout, @NonNull ListView vlist) {
    this.rootView = rootView;
    this.imgSwitch = imgSwitch;
    this.popLayout = popLayout;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSettingOptions2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent-derived layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSettingOptions2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_setting_options_2, parent, false);
    // Adding the root after inflation, rather than passing true to the inflater, keeps root
    // pointing at the layout's own root, which bind needs for its lookups and cast.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSettingOptions2Binding bind(@NonNull View rootView) {
    int id;
    // findViewById searches rootView and all its descendants, so these IDs may sit at any depth;
    // the first one not found ends the block with id still set to it.
    missingId: {
      id = R.id.img_switch;
      ImageButton imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.pop_layout;
      LinearLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here even though every
      // lookup succeeded.
      return new DlgSettingOptions2Binding((RelativeLayout) rootView, imgSwitch, popLayout, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
