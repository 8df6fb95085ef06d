/*
 * Inflates the activity_looper layout, finds 17 required views by id and keeps them as typed final
 * fields, one of them a nested binding for the app bar. The one-argument inflate delegates to the
 * three-argument form, which inflates the layout, attaches it to the parent only if asked, and
 * passes the root to bind. bind looks each view up in a fixed order and either builds the binding
 * through the private constructor or throws naming the first id it could not find. Nothing is
 * mutable after construction, and getRoot returns the same LinearLayout that bind received.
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

import com.quavorio.bar.app.R;
import com.quavorio.partyband.looper.LooperBarsView;
import com.quavorio.partyband.looper.LooperRecordButton;
import com.quavorio.partyband.looper.LooperView;

/**
 * Instances can only come from bind, because the constructor is private, so every binding has
 * passed the full lookup and holds a view in every field.
 */
public final class ActivityLooperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the app bar view, not the app bar view itself.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final TextView btnDrum;

  @NonNull
  public final TextView btnMetronome;

  @NonNull
  public final ConstraintLayout clDrum;

  @NonNull
  public final ImageView ivRecordPlay;

  @NonNull
  public final LinearLayout llControls;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llUndo;

  @NonNull
  public final LooperBarsView looperBarsView;

  @NonNull
  public final LooperRecordButton lrb;

  @NonNull
  public final LooperView lv;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvLoopPlay;

  @NonNull
  public final TextView tvLoopUndo;

  @NonNull
  public final TextView tvLooperDrum;

  @NonNull
  public final TextView tvRecordTime;

  /**
   * Several parameters share the type TextView or LinearLayout, so swapping two of them in the
   * call from bind still compiles but wires fields to the wrong views.
   */
  private ActivityLooperBinding(@NonNull LinearLayout rootView, @NonNull ViewAppbarBinding appbar,
      @NonNull TextView btnDrum, @NonNull TextView btnMetronome, @NonNull ConstraintLayout clDrum,
      @NonNull ImageView ivRecordPlay, @NonNull LinearLayout llControls,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llPlay, @NonNull LinearLayout llUndo,
      @NonNull LooperBarsView looperBarsView, @NonNull LooperRecordButton lrb,
      @NonNull LooperView lv, @NonNull TextView tvAdd, @NonNull TextView tvLoopPlay,
      @NonNull TextView tvLoopUndo, @NonNull TextView tvLooperDrum,
      @NonNull TextView tvRecordTime) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnDrum = btnDrum;
    this.btnMetronome = btnMetronome;
    this.clDrum = clDrum;
    this.ivRecordPlay = ivRecordPlay;
    this.llControls = llControls;
    this.llDelete = llDelete;
    this.llPlay = llPlay;
    this.llUndo = llUndo;
    this.looperBarsView = looperBarsView;
    this.lrb = lrb;
    this.lv = lv;
    this.tvAdd = tvAdd;
    this.tvLoopPlay = tvLoopPlay;
    this.tvLoopUndo = tvLoopUndo;
    this.tvLooperDrum = tvLooperDrum;
    this.tvRecordTime = tvRecordTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so the root's layout_
   * attributes are dropped until the caller adds the root to a parent.
   */
  @NonNull
  public static ActivityLooperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLooperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_looper, parent, false);
    // parent must not be null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLooperBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any break skips the return at the end of the block and falls through to the throw below it.
    missingId: {
      id = R.id.appbar;
      // The lookup searches the root's descendants and may return null.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is found as a plain View and handed to ViewAppbarBinding.bind, whose result
      // goes into the appbar field.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.btn_drum;
      TextView btnDrum = ViewBindings.findChildViewById(rootView, id);
      if (btnDrum == null) {
        break missingId;
      }

      id = R.id.btn_metronome;
      TextView btnMetronome = ViewBindings.findChildViewById(rootView, id);
      if (btnMetronome == null) {
        break missingId;
      }

      id = R.id.cl_drum;
      ConstraintLayout clDrum = ViewBindings.findChildViewById(rootView, id);
      if (clDrum == null) {
        break missingId;
      }

      id = R.id.iv_record_play;
      ImageView ivRecordPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordPlay == null) {
        break missingId;
      }

      id = R.id.ll_controls;
      LinearLayout llControls = ViewBindings.findChildViewById(rootView, id);
      if (llControls == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_undo;
      LinearLayout llUndo = ViewBindings.findChildViewById(rootView, id);
      if (llUndo == null) {
        break missingId;
      }

      id = R.id.looper_bars_view;
      LooperBarsView looperBarsView = ViewBindings.findChildViewById(rootView, id);
      if (looperBarsView == null) {
        break missingId;
      }

      id = R.id.lrb;
      LooperRecordButton lrb = ViewBindings.findChildViewById(rootView, id);
      if (lrb == null) {
        break missingId;
      }

      id = R.id.lv;
      LooperView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_loop_play;
      TextView tvLoopPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopPlay == null) {
        break missingId;
      }

      id = R.id.tv_loop_undo;
      TextView tvLoopUndo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoopUndo == null) {
        break missingId;
      }

      id = R.id.tv_looper_drum;
      TextView tvLooperDrum = ViewBindings.findChildViewById(rootView, id);
      if (tvLooperDrum == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      TextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every lookup succeeded.
      return new ActivityLooperBinding((LinearLayout) rootView, binding_appbar, btnDrum,
          btnMetronome, clDrum, ivRecordPlay, llControls, llDelete, llPlay, llUndo, looperBarsView,
          lrb, lv, tvAdd, tvLoopPlay, tvLoopUndo, tvLooperDrum, tvRecordTime);
    }
    // Turns the numeric id into a name of the form package:id/entry, so a missing tv_add is
    // reported by its resource name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // If btn_drum and tv_add are both missing, only btn_drum is reported, because the lookups stop
    // at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
