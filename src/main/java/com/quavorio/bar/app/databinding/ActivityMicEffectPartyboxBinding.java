/*
 * Inflates the activity_mic_effect_partybox layout and binds it to 12 typed fields. Four of these
 * pair up with four sliders, and one is a nested app bar binding. Either inflate overload inflates
 * the layout and passes the root to bind. bind looks up each id in declaration order, wraps the
 * app bar view in its own binding, and hands everything to the private constructor. If any lookup
 * returns null, bind throws with the resource name of the first id it failed to find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.AbortPointer;
import com.quavorio.widget.MicEffectSliderView;

/**
 * Every field is final and set only in the private constructor, so holders of a binding see one
 * fixed set of views.
 */
public final class ActivityMicEffectPartyboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AbortPointer apBass;

  @NonNull
  public final AbortPointer apEcho;

  @NonNull
  public final AbortPointer apTreble;

  @NonNull
  public final AbortPointer apVolume;

  /**
   * This is a nested binding around the app bar view, so its children are reached through this
   * object.
   */
  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final MicEffectSliderView msvBass;

  @NonNull
  public final MicEffectSliderView msvEcho;

  @NonNull
  public final MicEffectSliderView msvTreble;

  @NonNull
  public final MicEffectSliderView msvVolume;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView svScrollbox;

  @NonNull
  public final TextView tvOffline;

  /**
   * The four AbortPointer arguments come first and the four MicEffectSliderView arguments later,
   * in bass, echo, treble, volume order. Swapping two arguments of the same type still compiles.
   */
  private ActivityMicEffectPartyboxBinding(@NonNull LinearLayout rootView,
      @NonNull AbortPointer apBass, @NonNull AbortPointer apEcho, @NonNull AbortPointer apTreble,
      @NonNull AbortPointer apVolume, @NonNull ViewAppbarBinding appbar,
      @NonNull MicEffectSliderView msvBass, @NonNull MicEffectSliderView msvEcho,
      @NonNull MicEffectSliderView msvTreble, @NonNull MicEffectSliderView msvVolume,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView svScrollbox,
      @NonNull TextView tvOffline) {
    this.rootView = rootView;
    this.apBass = apBass;
    this.apEcho = apEcho;
    this.apTreble = apTreble;
    this.apVolume = apVolume;
    this.appbar = appbar;
    this.msvBass = msvBass;
    this.msvEcho = msvEcho;
    this.msvTreble = msvTreble;
    this.msvVolume = msvVolume;
    this.recyclerView = recyclerView;
    this.svScrollbox = svScrollbox;
    this.tvOffline = tvOffline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicEffectPartyboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the caller decides where to add getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicEffectPartyboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the result is always the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.activity_mic_effect_partybox, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicEffectPartyboxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break from any check skips the return and lands on the throw.
    missingId: {
      id = R.id.apBass;
      AbortPointer apBass = ViewBindings.findChildViewById(rootView, id);
      if (apBass == null) {
        break missingId;
      }

      id = R.id.apEcho;
      AbortPointer apEcho = ViewBindings.findChildViewById(rootView, id);
      if (apEcho == null) {
        break missingId;
      }

      id = R.id.apTreble;
      AbortPointer apTreble = ViewBindings.findChildViewById(rootView, id);
      if (apTreble == null) {
        break missingId;
      }

      id = R.id.apVolume;
      AbortPointer apVolume = ViewBindings.findChildViewById(rootView, id);
      if (apVolume == null) {
        break missingId;
      }

      id = R.id.appbar;
      // The app bar is first found as a plain View, and only then passed to
      // ViewAppbarBinding.bind.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // This runs before the sliders are looked up, so a failure inside the nested bind surfaces
      // before any later missing id is reported.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.msvBass;
      MicEffectSliderView msvBass = ViewBindings.findChildViewById(rootView, id);
      if (msvBass == null) {
        break missingId;
      }

      id = R.id.msvEcho;
      MicEffectSliderView msvEcho = ViewBindings.findChildViewById(rootView, id);
      if (msvEcho == null) {
        break missingId;
      }

      id = R.id.msvTreble;
      MicEffectSliderView msvTreble = ViewBindings.findChildViewById(rootView, id);
      if (msvTreble == null) {
        break missingId;
      }

      id = R.id.msvVolume;
      MicEffectSliderView msvVolume = ViewBindings.findChildViewById(rootView, id);
      if (msvVolume == null) {
        break missingId;
      }

      // recyclerView is found and stored like any other view; this binding does not configure it.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sv_scrollbox;
      NestedScrollView svScrollbox = ViewBindings.findChildViewById(rootView, id);
      if (svScrollbox == null) {
        break missingId;
      }

      id = R.id.tvOffline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException after all lookups have passed.
      return new ActivityMicEffectPartyboxBinding((LinearLayout) rootView, apBass, apEcho,
          apTreble, apVolume, binding_appbar, msvBass, msvEcho, msvTreble, msvVolume, recyclerView,
          svScrollbox, tvOffline);
    }
    // Because checks run in order, if both apEcho and tvOffline are missing, the message names
    // apEcho.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
