/*
 * Same shape as VolumeControllerBinding, but it inflates R.layout.volume_controller_muzo2. Both
 * classes look up the shared id R.id.volumeView, so either layout must give its VolumeView that
 * id. The result holds the LinearLayout root and that VolumeView, or bind throws a
 * NullPointerException naming the id.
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

public final class VolumeControllerMuzo2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VolumeView volumeView;

  private VolumeControllerMuzo2Binding(@NonNull LinearLayout rootView,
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
  public static VolumeControllerMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeControllerMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.volume_controller_muzo2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeControllerMuzo2Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.volumeView;
      VolumeView volumeView = rootView.findViewById(id);
      if (volumeView == null) {
        break missingId;
      }

      // If rootView is not a LinearLayout, this cast throws ClassCastException.
      return new VolumeControllerMuzo2Binding((LinearLayout) rootView, volumeView);
    }
    // Reached only when the VolumeView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
