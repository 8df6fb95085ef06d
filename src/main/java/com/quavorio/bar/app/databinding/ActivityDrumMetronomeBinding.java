/*
 * Gives typed access to the drum metronome layout: a LinearLayout root, an included app bar
 * wrapped in its own binding, and eighteen further child views, among them a CircleSliderView and
 * a Lottie animation view. Instances come only from bind, which looks up each view by id in a
 * fixed order and throws naming the first id not found, so a constructed instance never holds a
 * null field. inflate creates the layout and hands its root to bind, and callers that already have
 * the root can call bind directly.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.bar.app.R;
import com.quavorio.partyband.widget.CircleSliderView;

public final class ActivityDrumMetronomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the LinearLayout type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final TextView btnDrum44;

  @NonNull
  public final ConstraintLayout clBpm;

  @NonNull
  public final ConstraintLayout clBpmSetting;

  @NonNull
  public final CircleSliderView csvBpm;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivPalm;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSub;

  @NonNull
  public final ImageView ivTone;

  @NonNull
  public final LottieAnimationView lavTapping;

  @NonNull
  public final ConstraintLayout layoutDevice;

  @NonNull
  public final TextView rbBeat42;

  @NonNull
  public final TextView rbBeat43;

  @NonNull
  public final TextView rbBeat44;

  @NonNull
  public final TextView rbBeat68;

  /**
   * Typed as a plain LinearLayout, so only LinearLayout methods are reachable through this field
   * without a cast.
   */
  @NonNull
  public final LinearLayout rgMetronome;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final View vDivider;

  /**
   * Private: every argument has already been null-checked by bind, its only caller.
   */
  private ActivityDrumMetronomeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull TextView btnDrum44,
      @NonNull ConstraintLayout clBpm, @NonNull ConstraintLayout clBpmSetting,
      @NonNull CircleSliderView csvBpm, @NonNull ImageView ivAdd, @NonNull ImageView ivPalm,
      @NonNull ImageView ivPlay, @NonNull ImageView ivSub, @NonNull ImageView ivTone,
      @NonNull LottieAnimationView lavTapping, @NonNull ConstraintLayout layoutDevice,
      @NonNull TextView rbBeat42, @NonNull TextView rbBeat43, @NonNull TextView rbBeat44,
      @NonNull TextView rbBeat68, @NonNull LinearLayout rgMetronome, @NonNull TextView tvBpm,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnDrum44 = btnDrum44;
    this.clBpm = clBpm;
    this.clBpmSetting = clBpmSetting;
    this.csvBpm = csvBpm;
    this.ivAdd = ivAdd;
    this.ivPalm = ivPalm;
    this.ivPlay = ivPlay;
    this.ivSub = ivSub;
    this.ivTone = ivTone;
    this.lavTapping = lavTapping;
    this.layoutDevice = layoutDevice;
    this.rbBeat42 = rbBeat42;
    this.rbBeat43 = rbBeat43;
    this.rbBeat44 = rbBeat44;
    this.rbBeat68 = rbBeat68;
    this.rgMetronome = rgMetronome;
    this.tvBpm = tvBpm;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance that bind received, which is the view to set as content or
    // attach to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityDrumMetronomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams until the
    // caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrumMetronomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand so that bind receives the layout root;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_drum_metronome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrumMetronomeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that after a break it still names the view that was not
    // found; once one view is missing, no later views are searched.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The appbar child is bound through ViewAppbarBinding, giving access to the included
      // layout's own views.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.btnDrum44;
      TextView btnDrum44 = ViewBindings.findChildViewById(rootView, id);
      if (btnDrum44 == null) {
        break missingId;
      }

      id = R.id.clBpm;
      ConstraintLayout clBpm = ViewBindings.findChildViewById(rootView, id);
      if (clBpm == null) {
        break missingId;
      }

      id = R.id.clBpmSetting;
      ConstraintLayout clBpmSetting = ViewBindings.findChildViewById(rootView, id);
      if (clBpmSetting == null) {
        break missingId;
      }

      id = R.id.csvBpm;
      // findChildViewById is typed by the assignment target, so a view of another class under this
      // id fails with ClassCastException rather than reaching the null check.
      CircleSliderView csvBpm = ViewBindings.findChildViewById(rootView, id);
      if (csvBpm == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivPalm;
      ImageView ivPalm = ViewBindings.findChildViewById(rootView, id);
      if (ivPalm == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      id = R.id.lavTapping;
      LottieAnimationView lavTapping = ViewBindings.findChildViewById(rootView, id);
      if (lavTapping == null) {
        break missingId;
      }

      // The resource id is layout_device while the field is layoutDevice; a missing-view message
      // shows the resource name, not the field name.
      id = R.id.layout_device;
      ConstraintLayout layoutDevice = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevice == null) {
        break missingId;
      }

      id = R.id.rbBeat42;
      TextView rbBeat42 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeat42 == null) {
        break missingId;
      }

      id = R.id.rbBeat43;
      TextView rbBeat43 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeat43 == null) {
        break missingId;
      }

      id = R.id.rbBeat44;
      TextView rbBeat44 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeat44 == null) {
        break missingId;
      }

      id = R.id.rbBeat68;
      TextView rbBeat68 = ViewBindings.findChildViewById(rootView, id);
      if (rbBeat68 == null) {
        break missingId;
      }

      id = R.id.rgMetronome;
      LinearLayout rgMetronome = ViewBindings.findChildViewById(rootView, id);
      if (rgMetronome == null) {
        break missingId;
      }

      id = R.id.tvBpm;
      TextView tvBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another class fails here even when every child
      // was found.
      return new ActivityDrumMetronomeBinding((LinearLayout) rootView, binding_appbar, btnDrum44,
          clBpm, clBpmSetting, csvBpm, ivAdd, ivPalm, ivPlay, ivSub, ivTone, lavTapping,
          layoutDevice, rbBeat42, rbBeat43, rbBeat44, rbBeat68, rgMetronome, tvBpm, vDivider);
    }
    // Example: if rbBeat43 is absent, id was last set to R.id.rbBeat43, so the message names that
    // resource and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
