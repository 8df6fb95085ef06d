/*
 * Binds the volume controller layout: a LinearLayout root holding one VolumeView. inflate creates
 * the tree from volume_controller_muzo2, and bind checks for the VolumeView before building the
 * binding.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.views.view.progress.VolumeView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeControllerMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here; with attachToParent true the parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.volume_controller_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeControllerMuzo2Binding bind(@NonNull View rootView) {
    // With one required view, a single null check suffices and id always names that view in the
    // message.
    int id = R.id.volumeView;
    VolumeView volumeView = ViewBindings.findChildViewById(rootView, id);
    if (volumeView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a LinearLayout root; otherwise ClassCastException is thrown.
    return new VolumeControllerMuzo2Binding((LinearLayout) rootView, volumeView);
  }
}
