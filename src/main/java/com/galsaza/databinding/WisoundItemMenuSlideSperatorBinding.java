/*
 * Wraps R.layout.wisound_item_menu_slide_sperator, a RelativeLayout root with one TextView found
 * by the id vicon. inflate builds the view and hands it to bind. bind returns a binding with both
 * views or throws a NullPointerException naming vicon.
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

public final class WisoundItemMenuSlideSperatorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vicon;

  private WisoundItemMenuSlideSperatorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vicon) {
    this.rootView = rootView;
    this.vicon = vicon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WisoundItemMenuSlideSperatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WisoundItemMenuSlideSperatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the flag below; the parent, when non-null, is only used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.wisound_item_menu_slide_sperator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WisoundItemMenuSlideSperatorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.vicon;
      // findViewById checks rootView and every descendant for vicon.
      TextView vicon = rootView.findViewById(id);
      if (vicon == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new WisoundItemMenuSlideSperatorBinding((RelativeLayout) rootView, vicon);
    }
    // Only reached when vicon was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
