/*
 * View binding for the radar layout, a RelativeLayout root holding a KernelRelativeLayout and
 * three image views. inflate creates the tree without attaching it, adds it to the parent only on
 * request, and calls bind. bind fetches the four children by id in order and stops at the first
 * absent one. It then throws NullPointerException with that id's resource name.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.custom_view.KernelRelativeLayout;

public final class RadarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final KernelRelativeLayout kernel;

  @NonNull
  public final ImageView radarBttomImg;

  @NonNull
  public final ImageView radarImageing;

  @NonNull
  public final ImageView radarTopImg;

  private RadarBinding(@NonNull RelativeLayout rootView, @NonNull KernelRelativeLayout kernel,
      @NonNull ImageView radarBttomImg, @NonNull ImageView radarImageing,
      @NonNull ImageView radarTopImg) {
    this.rootView = rootView;
    this.kernel = kernel;
    this.radarBttomImg = radarBttomImg;
    this.radarImageing = radarImageing;
    this.radarTopImg = radarTopImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching happens below through addView, which throws if attachToParent is true and parent
    // is null.
    View root = inflater.inflate(R.layout.radar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block leaves the id of the missing
    // view.
    missingId: {
      id = R.id.kernel;
      // findChildViewById is generic, so no cast is written here. A view of another class under
      // this id fails at the assignment with ClassCastException.
      KernelRelativeLayout kernel = ViewBindings.findChildViewById(rootView, id);
      if (kernel == null) {
        break missingId;
      }

      id = R.id.radar_bttom_img;
      ImageView radarBttomImg = ViewBindings.findChildViewById(rootView, id);
      if (radarBttomImg == null) {
        break missingId;
      }

      id = R.id.radar_imageing;
      ImageView radarImageing = ViewBindings.findChildViewById(rootView, id);
      if (radarImageing == null) {
        break missingId;
      }

      id = R.id.radar_top_img;
      ImageView radarTopImg = ViewBindings.findChildViewById(rootView, id);
      if (radarTopImg == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, which throws ClassCastException if the layout's root
      // changes type.
      return new RadarBinding((RelativeLayout) rootView, kernel, radarBttomImg, radarImageing,
          radarTopImg);
    }
    // Only reached through a break; the message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
