/*
 * Binds a layout that offers to enable a service, with cancel and enable buttons, a logo, three
 * labels and a guideline. It only holds views and sets no data. bind looks up each view by id, in
 * field order. It returns a binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutChromecastBuiltInAvailableEnableServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  private LayoutChromecastBuiltInAvailableEnableServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnEnable, @NonNull ConstraintLayout container,
      @NonNull Guideline guideline, @NonNull ImageView ivLogo, @NonNull TextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvLabel3) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnable = btnEnable;
    this.container = container;
    this.guideline = guideline;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChromecastBuiltInAvailableEnableServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChromecastBuiltInAvailableEnableServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added below if requested, so bind gets the layout's
    // root rather than the parent.
    View root = inflater.inflate(R.layout.layout_chromecast_built_in_available_enable_service, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChromecastBuiltInAvailableEnableServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the missing view's id. The search stops
    // at the first one missing, so only that id is reported.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label_3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view. The root cast requires the layout's
      // root to be a RelativeLayout.
      return new LayoutChromecastBuiltInAvailableEnableServiceBinding((RelativeLayout) rootView,
          btnCancel, btnEnable, container, guideline, ivLogo, tvLabel1, tvLabel2, tvLabel3);
    }
    // The id is turned into its resource name so the message identifies which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
