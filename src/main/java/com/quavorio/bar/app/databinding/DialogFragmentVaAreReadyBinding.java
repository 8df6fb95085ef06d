/*
 * Gives typed access to the twelve child views of the dialog_fragment_va_are_ready layout, plus
 * its root. The two inflate overloads create the view tree and hand its root to bind. bind
 * resolves every child id in turn and builds the instance only once all of them are found. Fields
 * are assigned once in the private constructor and never change, so a binding stays tied to the
 * views it was created from.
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

public final class DialogFragmentVaAreReadyBinding implements ViewBinding {
  /**
   * The root view itself. getRoot exposes it, and it is not looked up among the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivVaHeyAlexa;

  @NonNull
  public final ImageView ivVaHeyGoogle;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvOr;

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

  /**
   * The parameters follow the same order as the arguments in bind. Seven of them are TextViews, so
   * swapping two would still compile and would silently attach the wrong view to a field.
   */
  private DialogFragmentVaAreReadyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull ImageView ivVaHeyAlexa, @NonNull ImageView ivVaHeyGoogle,
      @NonNull ConstraintLayout layoutContent, @NonNull TextView tvOr,
      @NonNull TextView tvPlayMusic, @NonNull TextView tvSetTimer, @NonNull TextView tvStopMusic,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull TextView tvTurnUpVolume,
      @NonNull View viewTouchOutside) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivVaHeyAlexa = ivVaHeyAlexa;
    this.ivVaHeyGoogle = ivVaHeyGoogle;
    this.layoutContent = layoutContent;
    this.tvOr = tvOr;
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
  public static DialogFragmentVaAreReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: nothing is attached and no parent params apply, so the caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentVaAreReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false even when attachToParent is true. Attaching inside inflate would
    // return the parent, and bind needs the inflated root.
    View root = inflater.inflate(R.layout.dialog_fragment_va_are_ready, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVaAreReadyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in the order listed, which is alphabetical by name. When several views are
      // missing, only the earliest in this order is reported.
      id = R.id.btn_ok;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_va_hey_alexa;
      ImageView ivVaHeyAlexa = ViewBindings.findChildViewById(rootView, id);
      if (ivVaHeyAlexa == null) {
        break missingId;
      }

      id = R.id.iv_va_hey_google;
      ImageView ivVaHeyGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivVaHeyGoogle == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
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

      // Reached only after all twelve lookups succeed. The cast fails with a ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new DialogFragmentVaAreReadyBinding((ConstraintLayout) rootView, btnOk, ivVaHeyAlexa,
          ivVaHeyGoogle, layoutContent, tvOr, tvPlayMusic, tvSetTimer, tvStopMusic, tvTips,
          tvTitle, tvTurnUpVolume, viewTouchOutside);
    }
    // The message carries the full resource name, such as "com.quavorio.bar.app:id/tv_or", rather
    // than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
