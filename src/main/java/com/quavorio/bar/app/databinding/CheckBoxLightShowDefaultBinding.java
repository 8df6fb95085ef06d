/*
 * Binds the check_box_light_show_default layout, whose root view is itself a CheckBox, so no child
 * lookup is done and bind only checks for null and casts.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavorio.bar.app.R;

public final class CheckBoxLightShowDefaultBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  /**
   * Holds the same object as rootView, because both come from one cast of the root in bind.
   */
  @NonNull
  public final CheckBox checkBox;

  private CheckBoxLightShowDefaultBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckBoxLightShowDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckBoxLightShowDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.check_box_light_show_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckBoxLightShowDefaultBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException named after the argument when no root is passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckBox, for example if the layout root
    // changes to another widget.
    CheckBox checkBox = (CheckBox) rootView;

    return new CheckBoxLightShowDefaultBinding((CheckBox) rootView, checkBox);
  }
}
