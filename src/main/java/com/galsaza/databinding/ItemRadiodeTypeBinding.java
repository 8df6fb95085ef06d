/*
 * Binds the item_radiode_type layout, a RelativeLayout root with two required TextViews and a
 * nested RelativeLayout. Inflation always ends in bind, which resolves the three children in order
 * and throws a NullPointerException naming the first one that is missing.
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

public final class ItemRadiodeTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView catalog;

  @NonNull
  public final RelativeLayout vlinearlayout;

  @NonNull
  public final TextView vsongName;

  private ItemRadiodeTypeBinding(@NonNull RelativeLayout rootView, @NonNull TextView catalog,
      @NonNull RelativeLayout vlinearlayout, @NonNull TextView vsongName) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.vlinearlayout = vlinearlayout;
    this.vsongName = vsongName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadiodeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadiodeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params from parent; attaching,
    // if requested, is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_radiode_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadiodeTypeBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The catalog id is checked first, so a layout missing both catalog and vsong_name reports
      // only catalog.
      id = R.id.catalog;
      TextView catalog = rootView.findViewById(id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.vlinearlayout;
      RelativeLayout vlinearlayout = rootView.findViewById(id);
      if (vlinearlayout == null) {
        break missingId;
      }

      id = R.id.vsong_name;
      TextView vsongName = rootView.findViewById(id);
      if (vsongName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout, or it throws
      // ClassCastException.
      return new ItemRadiodeTypeBinding((RelativeLayout) rootView, catalog, vlinearlayout,
          vsongName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
