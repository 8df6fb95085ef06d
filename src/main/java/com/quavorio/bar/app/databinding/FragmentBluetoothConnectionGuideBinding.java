/*
 * View binding for fragment_bluetooth_connection_guide, exposing its OK button, back and cover
 * images, image container and toolbar over a ConstraintLayout root. inflate creates the view tree
 * and hands it to bind. bind resolves the five child views in a fixed order and builds the binding
 * only when all of them are present, otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class FragmentBluetoothConnectionGuideBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final Toolbar toolbar;

  private FragmentBluetoothConnectionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView ivBack, @NonNull ImageView ivCover,
      @NonNull LinearLayout layoutImage, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.layoutImage = layoutImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBluetoothConnectionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBluetoothConnectionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params, addView runs only when attachToParent is true, and at
    // that point a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bluetooth_connection_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBluetoothConnectionGuideBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_ok, iv_back, iv_cover, layout_image, toolbar, so if both iv_cover
    // and toolbar are absent the error names iv_cover because the block exits at the first null.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new FragmentBluetoothConnectionGuideBinding((ConstraintLayout) rootView, btnOk,
          ivBack, ivCover, layoutImage, toolbar);
    }
    // This is reached only through a break, and getResourceName turns the saved id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
