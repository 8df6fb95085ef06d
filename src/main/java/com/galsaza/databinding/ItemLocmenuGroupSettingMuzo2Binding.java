/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes five of its descendants as
 * final typed fields. Both inflate methods hand the new root to bind. bind looks up every child by
 * ID and builds an instance only when all of them are found, so no field of a returned binding is
 * null.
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
import com.galsaza.view.custom_view.ExpendListView;

/**
 * A view binding for the layout file {@code item_locmenu_group_setting_muzo2.xml}. This class can
 * be used to access views and resources within the layout file more
 * directly.
 */
public final class ItemLocmenuGroupSettingMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView vgroup;

  @NonNull
  public final RelativeLayout vlayout;

  @NonNull
  public final View vline;

  @NonNull
  public final ExpendListView vlist;

  private ItemLocmenuGroupSettingMuzo2Binding(@NonNull RelativeLayout rootView,
      @NonNull View emptyView, @NonNull TextView vgroup, @NonNull RelativeLayout vlayout,
      @NonNull View vline, @NonNull ExpendListView vlist) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.vgroup = vgroup;
    this.vlayout = vlayout;
    this.vline = vline;
    this.vlist = vlist;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocmenuGroupSettingMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout_ attributes on the root element, so the
    // returned root carries no layout parameters from XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocmenuGroupSettingMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent, which is what bind needs; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_locmenu_group_setting_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocmenuGroupSettingMuzo2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's ID.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. With empty_view present but
      // vgroup absent, id ends as R.id.vgroup, and vlayout, vline and vlist are never searched.
      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.vgroup;
      TextView vgroup = rootView.findViewById(id);
      if (vgroup == null) {
        break missingId;
      }

      id = R.id.vlayout;
      RelativeLayout vlayout = rootView.findViewById(id);
      if (vlayout == null) {
        break missingId;
      }

      id = R.id.vline;
      View vline = rootView.findViewById(id);
      if (vline == null) {
        break missingId;
      }

      id = R.id.vlist;
      ExpendListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even after all
      // five lookups succeed.
      return new ItemLocmenuGroupSettingMuzo2Binding((RelativeLayout) rootView, emptyView, vgroup,
          vlayout, vline, vlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
