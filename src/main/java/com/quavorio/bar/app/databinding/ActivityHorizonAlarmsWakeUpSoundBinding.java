/*
 * Gives typed access to the wake-up sound screen: two RecyclerViews for ringtone and radio lists,
 * their heading texts and a nested app-bar binding. The inflate overloads build the view tree and
 * pass its root to bind. bind resolves each required child in turn and either returns a fully
 * populated binding or throws, naming the first child not found. Nothing is cached between calls;
 * every inflate or bind returns a fresh instance.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityHorizonAlarmsWakeUpSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final RecyclerView radioRecycleView;

  @NonNull
  public final RecyclerView ringToneRecycleView;

  @NonNull
  public final TextView tvRadio;

  @NonNull
  public final TextView tvRingStone;

  private ActivityHorizonAlarmsWakeUpSoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewAppbarBinding appbar, @NonNull ConstraintLayout layoutContainer,
      @NonNull RecyclerView radioRecycleView, @NonNull RecyclerView ringToneRecycleView,
      @NonNull TextView tvRadio, @NonNull TextView tvRingStone) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.layoutContainer = layoutContainer;
    this.radioRecycleView = radioRecycleView;
    this.ringToneRecycleView = ringToneRecycleView;
    this.tvRadio = tvRadio;
    this.tvRingStone = tvRingStone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHorizonAlarmsWakeUpSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHorizonAlarmsWakeUpSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it; attaching
    // happens below, after inflation, and only if requested.
    View root = inflater.inflate(R.layout.activity_horizon_alarms_wake_up_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHorizonAlarmsWakeUpSoundBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing child exits this block early, and the code after it turns the last assigned id
    // into its resource name, so a layout lacking ring_tone_recycle_view reports that name, not
    // appbar or tv_radio.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The appbar child is handed to the include's own binding, so the views inside it are
      // checked by that class, not here.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      // The container field is the root view itself, cast rather than searched for, so
      // layoutContainer and getRoot return the same object.
      ConstraintLayout layoutContainer = (ConstraintLayout) rootView;

      id = R.id.radio_recycle_view;
      RecyclerView radioRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (radioRecycleView == null) {
        break missingId;
      }

      id = R.id.ring_tone_recycle_view;
      RecyclerView ringToneRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (ringToneRecycleView == null) {
        break missingId;
      }

      id = R.id.tv_radio;
      TextView tvRadio = ViewBindings.findChildViewById(rootView, id);
      if (tvRadio == null) {
        break missingId;
      }

      id = R.id.tv_ring_stone;
      TextView tvRingStone = ViewBindings.findChildViewById(rootView, id);
      if (tvRingStone == null) {
        break missingId;
      }

      return new ActivityHorizonAlarmsWakeUpSoundBinding((ConstraintLayout) rootView, binding_appbar,
          layoutContainer, radioRecycleView, ringToneRecycleView, tvRadio, tvRingStone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
