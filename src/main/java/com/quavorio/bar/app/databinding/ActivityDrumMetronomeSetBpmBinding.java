/*
 * Binds the set-BPM layout: a ConstraintLayout root with a done button, three image views, an
 * editable BPM field and an error text view. bind looks up each child by id in order and throws
 * naming the first one missing. inflate creates the layout and passes its root to bind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.galsaza.view.component.ComponentButton;

public final class ActivityDrumMetronomeSetBpmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ComponentButton comes from a separate view package; bind fails with ClassCastException if the
   * view under btnDone has another type.
   */
  @NonNull
  public final ComponentButton btnDone;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ImageView ivTone;

  /**
   * Typed as an EditText, so text the user enters is read and changed through this field.
   */
  @NonNull
  public final EditText tvBpm;

  @NonNull
  public final TextView tvErroTip;

  private ActivityDrumMetronomeSetBpmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentButton btnDone, @NonNull ImageView ivAdd, @NonNull ImageView ivSub,
      @NonNull ImageView ivTone, @NonNull EditText tvBpm, @NonNull TextView tvErroTip) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivAdd = ivAdd;
    this.ivSub = ivSub;
    this.ivTone = ivTone;
    this.tvBpm = tvBpm;
    this.tvErroTip = tvErroTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrumMetronomeSetBpmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrumMetronomeSetBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root; when attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_drum_metronome_set_bpm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrumMetronomeSetBpmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving id set to that view's id.
    missingId: {
      id = R.id.btnDone;
      ComponentButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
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

      id = R.id.ivTone;
      ImageView ivTone = ViewBindings.findChildViewById(rootView, id);
      if (ivTone == null) {
        break missingId;
      }

      id = R.id.tvBpm;
      EditText tvBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.tvErroTip;
      TextView tvErroTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErroTip == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ActivityDrumMetronomeSetBpmBinding((ConstraintLayout) rootView, btnDone, ivAdd,
          ivSub, ivTone, tvBpm, tvErroTip);
    }
    // Reached only through a break; for example, if tvErroTip is absent, its resource name is what
    // the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
