/*
 * Gives typed access to a settings row under a RelativeLayout root: an icon, a view named vspilt,
 * a title and two separate right-side text views. inflate builds the tree and hands it to bind.
 * bind checks five ids in a fixed order and either returns the binding or throws with the name of
 * the first view it could not find.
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

/**
 * A view binding class for the layout file item_settings_option_2_lineout_level.xml
 */
public final class ItemSettingsOption2LineoutLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vicon;

  @NonNull
  public final View vspilt;

  @NonNull
  public final TextView vtitle;

  @NonNull
  public final TextView vtxtRight;

  @NonNull
  public final TextView vtxtRight1;

  private ItemSettingsOption2LineoutLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vicon, @NonNull View vspilt, @NonNull TextView vtitle,
      @NonNull TextView vtxtRight, @NonNull TextView vtxtRight1) {
    this.rootView = rootView;
    this.vicon = vicon;
    this.vspilt = vspilt;
    this.vtitle = vtitle;
    this.vtxtRight = vtxtRight;
    this.vtxtRight1 = vtxtRight1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingsOption2LineoutLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingsOption2LineoutLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, but the view is added to it only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_settings_option_2_lineout_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingsOption2LineoutLevelBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the id of the view that was
    // missing. The order is vicon, vspilt, vtitle, vtxt_right, vtxt_right1.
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

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      // vtxt_right and vtxt_right1 are distinct ids and both are required; a row holding only one
      // of them fails to bind.
      id = R.id.vtxt_right;
      TextView vtxtRight = ViewBindings.findChildViewById(rootView, id);
      if (vtxtRight == null) {
        break missingId;
      }

      id = R.id.vtxt_right1;
      TextView vtxtRight1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxtRight1 == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout.
      return new ItemSettingsOption2LineoutLevelBinding((RelativeLayout) rootView, vicon, vspilt,
          vtitle, vtxtRight, vtxtRight1);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
