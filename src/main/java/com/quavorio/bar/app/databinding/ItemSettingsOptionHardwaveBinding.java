/*
 * Gives typed access to a settings row under a RelativeLayout root that pairs a Switch with an
 * icon, a view named vspilt and a title. inflate creates the tree and passes it to bind. bind
 * looks each child up by id, starting with the switch, and throws a NullPointerException naming
 * the first one that is absent.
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
 * A view binding class for the layout file item_settings_option_hardwave.xml
 */
public final class ItemSettingsOptionHardwaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch switchOnOff;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final View vspilt;

  @NonNull
  public final TextView vtitle;

  private ItemSettingsOptionHardwaveBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch switchOnOff, @NonNull ImageView vicon, @NonNull View vspilt,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.switchOnOff = switchOnOff;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsOptionHardwaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsOptionHardwaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout
    // parameters. The add happens only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_settings_option_hardwave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsOptionHardwaveBinding bind(@NonNull View rootView) {
    int id;
    // The switch is checked first, so a row lacking both the switch and the icon is reported as
    // missing switch_onOff.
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

      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemSettingsOptionHardwaveBinding((RelativeLayout) rootView, switchOnOff, vicon,
          vspilt, vtitle);
    }
    // Converts the id left by the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
