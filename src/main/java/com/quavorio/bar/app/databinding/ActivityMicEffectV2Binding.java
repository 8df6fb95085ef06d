/*
 * Inflates the activity_mic_effect_v2 layout, looks up 15 views by id, and keeps them together
 * with a nested app bar binding in final fields. The controls come in three families. Bass, echo
 * and treble each have an LinearLayout, a TextView and a VerticalRegulator. Volume has a
 * HorizontalRegulator, and there are two AbortPointer views. Either inflate overload leads to
 * bind, which checks the ids in a fixed order and builds the binding through the private
 * constructor. If any id is missing, bind throws instead, naming the first one it could not find.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.AbortPointer;
import com.quavorio.widget.HorizontalRegulator;
import com.quavorio.widget.VerticalRegulator;

/**
 * bind is the only path to the private constructor, so a binding exists only when every lookup has
 * returned a view.
 */
public final class ActivityMicEffectV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AbortPointer apEffect;

  @NonNull
  public final AbortPointer apVolume;

  /**
   * Holds the app bar's own binding rather than its View, so its children are reached through it.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final HorizontalRegulator hrVolume;

  @NonNull
  public final LinearLayout llBass;

  @NonNull
  public final LinearLayout llEcho;

  @NonNull
  public final LinearLayout llTreble;

  @NonNull
  public final NestedScrollView svScrollbox;

  @NonNull
  public final TextView tvBass;

  @NonNull
  public final TextView tvEcho;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvTreble;

  @NonNull
  public final VerticalRegulator vrBass;

  @NonNull
  public final VerticalRegulator vrEcho;

  @NonNull
  public final VerticalRegulator vrTreble;

  /**
   * Twelve of the parameters fall into four same-type groups of three: LinearLayout, TextView,
   * VerticalRegulator and related views. Within a group, a swap in the call from bind still
   * compiles and silently wires the wrong view.
   */
  private ActivityMicEffectV2Binding(@NonNull LinearLayout rootView,
      @NonNull AbortPointer apEffect, @NonNull AbortPointer apVolume,
      @NonNull ViewAppbarBinding appbar, @NonNull HorizontalRegulator hrVolume,
      @NonNull LinearLayout llBass, @NonNull LinearLayout llEcho, @NonNull LinearLayout llTreble,
      @NonNull NestedScrollView svScrollbox, @NonNull TextView tvBass, @NonNull TextView tvEcho,
      @NonNull TextView tvOffline, @NonNull TextView tvTreble, @NonNull VerticalRegulator vrBass,
      @NonNull VerticalRegulator vrEcho, @NonNull VerticalRegulator vrTreble) {
    this.rootView = rootView;
    this.apEffect = apEffect;
    this.apVolume = apVolume;
    this.appbar = appbar;
    this.hrVolume = hrVolume;
    this.llBass = llBass;
    this.llEcho = llEcho;
    this.llTreble = llTreble;
    this.svScrollbox = svScrollbox;
    this.tvBass = tvBass;
    this.tvEcho = tvEcho;
    this.tvOffline = tvOffline;
    this.tvTreble = tvTreble;
    this.vrBass = vrBass;
    this.vrEcho = vrEcho;
    this.vrTreble = vrTreble;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicEffectV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root's layout_ attributes only take effect once the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicEffectV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root and not the parent; the
    // parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_mic_effect_v2, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicEffectV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from any null check bypasses the return and reaches the throw that follows the
    // block.
    missingId: {
      id = R.id.apEffect;
      AbortPointer apEffect = ViewBindings.findChildViewById(rootView, id);
      if (apEffect == null) {
        break missingId;
      }

      id = R.id.apVolume;
      AbortPointer apVolume = ViewBindings.findChildViewById(rootView, id);
      if (apVolume == null) {
        break missingId;
      }

      id = R.id.appbar;
      // Looked up as a plain View because it is passed on to ViewAppbarBinding.bind rather than
      // stored directly.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups, so its outcome comes before any check on
      // hrVolume or the regulators.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.hrVolume;
      HorizontalRegulator hrVolume = ViewBindings.findChildViewById(rootView, id);
      if (hrVolume == null) {
        break missingId;
      }

      id = R.id.llBass;
      LinearLayout llBass = ViewBindings.findChildViewById(rootView, id);
      if (llBass == null) {
        break missingId;
      }

      id = R.id.llEcho;
      LinearLayout llEcho = ViewBindings.findChildViewById(rootView, id);
      if (llEcho == null) {
        break missingId;
      }

      id = R.id.llTreble;
      LinearLayout llTreble = ViewBindings.findChildViewById(rootView, id);
      if (llTreble == null) {
        break missingId;
      }

      id = R.id.sv_scrollbox;
      NestedScrollView svScrollbox = ViewBindings.findChildViewById(rootView, id);
      if (svScrollbox == null) {
        break missingId;
      }

      id = R.id.tvBass;
      TextView tvBass = ViewBindings.findChildViewById(rootView, id);
      if (tvBass == null) {
        break missingId;
      }

      id = R.id.tvEcho;
      TextView tvEcho = ViewBindings.findChildViewById(rootView, id);
      if (tvEcho == null) {
        break missingId;
      }

      id = R.id.tvOffline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tvTreble;
      TextView tvTreble = ViewBindings.findChildViewById(rootView, id);
      if (tvTreble == null) {
        break missingId;
      }

      // The three VerticalRegulator lookups come last, so a missing tvTreble is reported even if a
      // regulator is also missing.
      id = R.id.vrBass;
      VerticalRegulator vrBass = ViewBindings.findChildViewById(rootView, id);
      if (vrBass == null) {
        break missingId;
      }

      id = R.id.vrEcho;
      VerticalRegulator vrEcho = ViewBindings.findChildViewById(rootView, id);
      if (vrEcho == null) {
        break missingId;
      }

      id = R.id.vrTreble;
      VerticalRegulator vrTreble = ViewBindings.findChildViewById(rootView, id);
      if (vrTreble == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new ActivityMicEffectV2Binding((LinearLayout) rootView, apEffect, apVolume,
          binding_appbar, hrVolume, llBass, llEcho, llTreble, svScrollbox, tvBass, tvEcho, tvOffline,
          tvTreble, vrBass, vrEcho, vrTreble);
    }
    // The failed id is resolved to its package:id/entry name, so the exception names the view, for
    // example tvBass, rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
