/*
 * Binds frag_menu_content_settings, a FrameLayout root holding a further FrameLayout with id
 * vfrag_setting. bind treats the root itself as rlContainer and looks up only vfrag_setting,
 * throwing a NullPointerException with that id's name when it is missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragMenuContentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final FrameLayout rlContainer;

  @NonNull
  public final FrameLayout vfragSetting;

  private FragMenuContentSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rlContainer, @NonNull FrameLayout vfragSetting) {
    this.rootView = rootView;
    this.rlContainer = rlContainer;
    this.vfragSetting = vfragSetting;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_menu_content_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup and no change to id; a root that is not a FrameLayout throws ClassCastException
      // here.
      FrameLayout rlContainer = (FrameLayout) rootView;

      id = R.id.vfrag_setting;
      FrameLayout vfragSetting = (FrameLayout) rootView.findViewById(id);
      if (vfragSetting == null) {
        break missingId;
      }

      // rootView and rlContainer receive the same object; only vfragSetting comes from a lookup.
      return new FragMenuContentSettingsBinding((FrameLayout) rootView, rlContainer, vfragSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
