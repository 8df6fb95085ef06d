/*
 * Wraps R.layout.volume_controller, whose LinearLayout root must contain a VolumeView with id
 * volumeView. inflate builds the tree and hands it to bind. bind returns a binding holding both
 * views or throws a NullPointerException naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.progress.VolumeView;
import com.galsaza.R;

public final class VolumeControllerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VolumeView volumeView;

  private VolumeControllerBinding(@NonNull LinearLayout rootView,
      @NonNull VolumeView volumeView) {
    this.rootView = rootView;
    this.volumeView = volumeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching; the parent only supplies layout params, and addView below
    // adds the root when the flag is set.
    View root = inflater.inflate(R.layout.volume_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeControllerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.volumeView;
      // Searches rootView's subtree; only one child is needed, so this is the sole check.
      VolumeView volumeView = rootView.findViewById(id);
      if (volumeView == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a LinearLayout.
      return new VolumeControllerBinding((LinearLayout) rootView, volumeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
