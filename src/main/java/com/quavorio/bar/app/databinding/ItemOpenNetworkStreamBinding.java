/*
 * Binds a row layout with delete and preset icons and two text views, inside a root RelativeLayout
 * that is also exposed as vlayout. inflate creates the row, and bind resolves the four children in
 * order, throwing with the name of the first absent one.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemOpenNetworkStreamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconDel;

  @NonNull
  public final ImageView iconPreset;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final RelativeLayout vlayout;

  private ItemOpenNetworkStreamBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconDel,
      @NonNull ImageView iconPreset, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.iconDel = iconDel;
    this.iconPreset = iconPreset;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenNetworkStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenNetworkStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, and the parent, if given, supplies layout params. addView runs
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_open_network_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenNetworkStreamBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried. So if icon_del and icon_preset resolve but tv1 does not,
    // the exception names tv1 and tv2 is never searched.
    missingId: {
      id = R.id.icon_del;
      ImageView iconDel = ViewBindings.findChildViewById(rootView, id);
      if (iconDel == null) {
        break missingId;
      }

      id = R.id.icon_preset;
      ImageView iconPreset = ViewBindings.findChildViewById(rootView, id);
      if (iconPreset == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // vlayout is not looked up because it is the root itself. So vlayout and getRoot() return
      // the same object, and no missing-view check applies to it.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemOpenNetworkStreamBinding((RelativeLayout) rootView, iconDel, iconPreset, tv1,
          tv2, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
