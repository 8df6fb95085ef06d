/*
 * Holds typed references to the views of a dialog layout, found by id under a ConstraintLayout
 * root. The inflate overloads create the view tree from the layout resource and pass it to bind.
 * bind looks up each required view in a fixed order and either builds the holder or throws, naming
 * the first id it could not find. There is no data-binding state; every field is final and set
 * once in the private constructor.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DialogFragmentAlexaSetupReadyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivVaHeyAlexa;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvPlayMusic;

  @NonNull
  public final TextView tvSetTimer;

  @NonNull
  public final TextView tvStopMusic;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTurnUpVolume;

  @NonNull
  public final View viewTouchOutside;

  private DialogFragmentAlexaSetupReadyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView ivVaHeyAlexa,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvPlayMusic,
      @NonNull TextView tvSetTimer, @NonNull TextView tvStopMusic, @NonNull TextView tvTips,
      @NonNull TextView tvTitle, @NonNull TextView tvTurnUpVolume, @NonNull View viewTouchOutside) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivVaHeyAlexa = ivVaHeyAlexa;
    this.layoutContent = layoutContent;
    this.tvPlayMusic = tvPlayMusic;
    this.tvSetTimer = tvSetTimer;
    this.tvStopMusic = tvStopMusic;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTurnUpVolume = tvTurnUpVolume;
    this.viewTouchOutside = viewTouchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAlexaSetupReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAlexaSetupReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view itself afterwards, so parent still
    // supplies layout params. If attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_alexa_setup_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAlexaSetupReadyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this labeled block. id still holds the id that
    // failed, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.btn_ok;
      // findChildViewById searches below rootView, so each view must be a descendant in the
      // inflated tree.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_va_hey_alexa;
      ImageView ivVaHeyAlexa = ViewBindings.findChildViewById(rootView, id);
      if (ivVaHeyAlexa == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_play_music;
      TextView tvPlayMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayMusic == null) {
        break missingId;
      }

      id = R.id.tv_set_timer;
      TextView tvSetTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTimer == null) {
        break missingId;
      }

      id = R.id.tv_stop_music;
      TextView tvStopMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvStopMusic == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_turn_up_volume;
      TextView tvTurnUpVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnUpVolume == null) {
        break missingId;
      }

      id = R.id.view_touch_outside;
      View viewTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchOutside == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new DialogFragmentAlexaSetupReadyBinding((ConstraintLayout) rootView, btnOk,
          ivVaHeyAlexa, layoutContent, tvPlayMusic, tvSetTimer, tvStopMusic, tvTips, tvTitle,
          tvTurnUpVolume, viewTouchOutside);
    }
    // Example: if tv_set_timer is absent, the checks stop there and id equals R.id.tv_set_timer.
    // The message then ends with its full resource name in package:id/tv_set_timer form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
