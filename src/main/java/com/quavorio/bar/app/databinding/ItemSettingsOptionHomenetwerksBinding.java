/*
 * Gives typed access to a settings row under a RelativeLayout root with a Switch, an icon and a
 * title, and no divider view. inflate creates the tree and passes it to bind. bind requires all
 * three children by id and throws with the resource name of the first one not found.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

/**
 * A view binding class for the layout file item_settings_option_homenetwerks.xml
 */
public final class ItemSettingsOptionHomenetwerksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch switchOnOff;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final TextView vtitle;

  private ItemSettingsOptionHomenetwerksBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch switchOnOff, @NonNull ImageView vicon, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.switchOnOff = switchOnOff;
    this.vicon = vicon;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsOptionHomenetwerksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsOptionHomenetwerksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent while inflating. Adding to parent happens only when
    // attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_settings_option_homenetwerks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsOptionHomenetwerksBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is switch_onOff, vicon, vtitle, and id is reassigned before each one so a break
    // names the failing view.
    missingId: {
      id = R.id.switch_onOff;
      Switch switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root view itself must be a RelativeLayout for this cast.
      return new ItemSettingsOptionHomenetwerksBinding((RelativeLayout) rootView, switchOnOff,
          vicon, vtitle);
    }
    // Converts the failing id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
