/*
 * Inflates the activity_mic_effect layout and binds nine view fields to it: eight found among the
 * root's descendants by id, and one that is the root itself. Construction runs from inflate to
 * bind to the private constructor. bind stops at the first lookup that returns null and throws
 * with that id's resource name. All fields are final, so the binding never changes after it is
 * built.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.CollapsingToolBar;
import com.quavorio.widget.HMProgressView2;
import com.quavorio.widget.HmCustomUpDownSeekBar;
import com.quavorio.widget.HmCustomUpDownSeekBar2;

/**
 * The only way to get an instance is through bind or inflate, so every field is guaranteed
 * non-null.
 */
public final class ActivityMicEffectBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolBar collapsingToolbar;

  @NonNull
  public final LinearLayout layoutSeekbar;

  @NonNull
  public final LinearLayout layoutVolume;

  /**
   * This is the same object as rootView, because the layout's root doubles as the container.
   */
  @NonNull
  public final CoordinatorLayout rlContainer;

  @NonNull
  public final HmCustomUpDownSeekBar seekbarBass;

  @NonNull
  public final HmCustomUpDownSeekBar2 seekbarEcho;

  @NonNull
  public final HmCustomUpDownSeekBar seekbarTreble;

  @NonNull
  public final TextView tvMicState;

  @NonNull
  public final HMProgressView2 volumeProgressView;

  /**
   * The two HmCustomUpDownSeekBar parameters, bass and treble, are adjacent in type but not in
   * position, so their argument order in bind matters.
   */
  private ActivityMicEffectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolBar collapsingToolbar, @NonNull LinearLayout layoutSeekbar,
      @NonNull LinearLayout layoutVolume, @NonNull CoordinatorLayout rlContainer,
      @NonNull HmCustomUpDownSeekBar seekbarBass, @NonNull HmCustomUpDownSeekBar2 seekbarEcho,
      @NonNull HmCustomUpDownSeekBar seekbarTreble, @NonNull TextView tvMicState,
      @NonNull HMProgressView2 volumeProgressView) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.layoutSeekbar = layoutSeekbar;
    this.layoutVolume = layoutVolume;
    this.rlContainer = rlContainer;
    this.seekbarBass = seekbarBass;
    this.seekbarEcho = seekbarEcho;
    this.seekbarTreble = seekbarTreble;
    this.tvMicState = tvMicState;
    this.volumeProgressView = volumeProgressView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the return value is the layout root; attaching is then
    // done by hand when asked.
    View root = inflater.inflate(R.layout.activity_mic_effect, parent, false);
    // A null parent with attachToParent set to true makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicEffectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolBar collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.layout_seekbar;
      LinearLayout layoutSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekbar == null) {
        break missingId;
      }

      id = R.id.layout_volume;
      LinearLayout layoutVolume = ViewBindings.findChildViewById(rootView, id);
      if (layoutVolume == null) {
        break missingId;
      }

      // rlContainer is taken from the root by a cast rather than looked up, because a descendant
      // search would never return the root itself; a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      CoordinatorLayout rlContainer = (CoordinatorLayout) rootView;

      id = R.id.seekbar_bass;
      HmCustomUpDownSeekBar seekbarBass = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBass == null) {
        break missingId;
      }

      id = R.id.seekbar_echo;
      HmCustomUpDownSeekBar2 seekbarEcho = ViewBindings.findChildViewById(rootView, id);
      if (seekbarEcho == null) {
        break missingId;
      }

      id = R.id.seekbar_treble;
      HmCustomUpDownSeekBar seekbarTreble = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTreble == null) {
        break missingId;
      }

      id = R.id.tv_mic_state;
      TextView tvMicState = ViewBindings.findChildViewById(rootView, id);
      if (tvMicState == null) {
        break missingId;
      }

      id = R.id.volume_progress_view;
      HMProgressView2 volumeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgressView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rlContainer and getRoot return
      // the same instance.
      return new ActivityMicEffectBinding((CoordinatorLayout) rootView, collapsingToolbar,
          layoutSeekbar, layoutVolume, rlContainer, seekbarBass, seekbarEcho, seekbarTreble,
          tvMicState, volumeProgressView);
    }
    // The numeric id is turned into a readable resource name before it is used in the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
