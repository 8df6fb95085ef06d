/*
 * Holds typed references to the ten named child views of the frag_dev_audio_calibration layout,
 * among them buttons, images, a Lottie animation view, text labels, containers and a plain View,
 * plus the ConstraintLayout root returned by getRoot. inflate builds the tree from the layout and
 * bind resolves all ten children by id before constructing the holder, so every public field is
 * non-null once an instance exists. A failed lookup ends in a NullPointerException that names the
 * missing resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.widget.RoundCornerButton;

/**
 * Constructed only through bind, since the constructor is private; the root is kept private and
 * reached via getRoot.
 */
public final class FragDevAudioCalibrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RoundCornerButton btnOk;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView icLocation;

  @NonNull
  public final LottieAnimationView ivBleWave;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final View viewTouchOutside;

  private FragDevAudioCalibrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnCancel,
      @NonNull RoundCornerButton btnOk, @NonNull ImageView close, @NonNull ImageView icLocation,
      @NonNull LottieAnimationView ivBleWave, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView title, @NonNull TextView tvLabel1, @NonNull View viewTouchOutside) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.close = close;
    this.icLocation = icLocation;
    this.ivBleWave = ivBleWave;
    this.layoutContent = layoutContent;
    this.title = title;
    this.tvLabel1 = tvLabel1;
    this.viewTouchOutside = viewTouchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDevAudioCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDevAudioCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root; attaching, when
    // asked, is done by addView afterwards.
    View root = inflater.inflate(R.layout.frag_dev_audio_calibration, parent, false);
    if (attachToParent) {
      // parent may only be null when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDevAudioCalibrationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each null lookup breaks to the throw below; only a full set reaches the return inside the
    // block. Lookup order decides which id is reported: if both close and title are missing, close
    // is named.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      RoundCornerButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ic_location;
      ImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.iv_ble_wave;
      LottieAnimationView ivBleWave = ViewBindings.findChildViewById(rootView, id);
      if (ivBleWave == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.view_touch_outside;
      View viewTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchOutside == null) {
        break missingId;
      }

      // Every child came from a lookup; the root is only cast, and a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new FragDevAudioCalibrationBinding((ConstraintLayout) rootView, bottomLayout, btnCancel,
          btnOk, close, icLocation, ivBleWave, layoutContent, title, tvLabel1, viewTouchOutside);
    }
    // getResourceName gives the id's package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
