/*
 * Binds the single vtitle text view of the iheartradio_setting_group_layout layout. inflate builds
 * the tree under an optional parent and hands it to bind, which looks up the child by id. A
 * missing vtitle ends in a NullPointerException that names its resource, so the vtitle field is
 * never left null.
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

public final class IheartradioSettingGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vtitle;

  private IheartradioSettingGroupLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IheartradioSettingGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IheartradioSettingGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so one path serves both cases. When a parent is
    // given but not attached, the root is returned sized by the parent's layout params.
    View root = inflater.inflate(R.layout.iheartradio_setting_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IheartradioSettingGroupLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws.
      return new IheartradioSettingGroupLayoutBinding((RelativeLayout) rootView, vtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
