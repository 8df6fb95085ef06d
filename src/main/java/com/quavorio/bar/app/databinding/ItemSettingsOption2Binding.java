/*
 * Gives typed access to a settings row under a RelativeLayout root, holding vicon, a view named
 * vspilt and an image named vtips. inflate creates the tree and passes it to bind. bind requires
 * all three children by id, then returns the binding or throws a NullPointerException naming the
 * first one missing.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * A view binding class for the layout file item_settings_option_2.xml
 */
public final class ItemSettingsOption2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final View vspilt;

  @NonNull
  public final ImageView vtips;

  private ItemSettingsOption2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView vicon,
      @NonNull View vspilt, @NonNull ImageView vtips) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtips = vtips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsOption2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsOption2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent, but the view is added only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_option_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsOption2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order vicon, vspilt, vtips, and id is updated before each one, so a break
    // reports the first absent view.
    missingId: {
      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vtips;
      ImageView vtips = ViewBindings.findChildViewById(rootView, id);
      if (vtips == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast fails.
      return new ItemSettingsOption2Binding((RelativeLayout) rootView, vicon, vspilt, vtips);
    }
    // Converts the failing id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
