/*
 * Holds direct references to the seven views of the tuner-pitch dialog layout: a confirm image, a
 * reset button, a HorizontalScaleView2, add and subtract images, and two text views. inflate
 * inflates R.layout.dialog_tuner_pitch detached and adds it to the parent only when asked to. bind
 * then checks each view by id and either builds the binding or throws.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.partyband.widget.HorizontalScaleView2;
import com.quavorio.widget.ComponentSmallButton;

public final class DialogTunerPitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final ComponentSmallButton btnReset;

  /**
   * Typed as HorizontalScaleView2, so the view with id hsvValue in this layout must be of that
   * class for the typed lookup to succeed.
   */
  @NonNull
  public final HorizontalScaleView2 hsvValue;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvValue;

  private DialogTunerPitchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnConfirm,
      @NonNull ComponentSmallButton btnReset, @NonNull HorizontalScaleView2 hsvValue,
      @NonNull ImageView ivAdd, @NonNull ImageView ivSub, @NonNull TextView tvDesc,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.hsvValue = hsvValue;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.tvDesc = tvDesc;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTunerPitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is not attached anywhere and the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTunerPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. When attachToParent is true, addView does the
    // attaching afterwards, so bind still receives the layout root.
    View root = inflater.inflate(R.layout.dialog_tuner_pitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTunerPitchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first absent view. id then names that view,
    // so for example a missing ivAdd is reported even if tvDesc is also absent.
    missingId: {
      id = R.id.btnConfirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnReset;
      ComponentSmallButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.hsvValue;
      HorizontalScaleView2 hsvValue = ViewBindings.findChildViewById(rootView, id);
      if (hsvValue == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivSub;
      ImageView ivSub = ViewBindings.findChildViewById(rootView, id);
      if (ivSub == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogTunerPitchBinding((ConstraintLayout) rootView, btnConfirm, btnReset, hsvValue,
          ivAdd, ivSub, tvDesc, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the numeric id into its resource name so the exception shows which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
