/*
 * Wraps the inflated activity_tuner_setting layout, holding the root LinearLayout and a typed
 * reference to each of its twelve required child views. Callers either call inflate, which
 * inflates the layout and hands the root to bind, or call bind on a view they already have. bind
 * looks up each id beneath the root and then either builds the object or throws, naming the first
 * id it could not find. The nested appbar is exposed as its own ViewAppbarBinding rather than as a
 * raw view.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ActivityTunerSettingBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to LinearLayout, so the layout's top
   * element must stay a LinearLayout or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewAppbarBinding appbar;

  @NonNull
  public final LinearLayout llChromatic;

  @NonNull
  public final LinearLayout llCustomizeTuning;

  @NonNull
  public final LinearLayout llInstrument;

  @NonNull
  public final LinearLayout llPitch;

  @NonNull
  public final ToggleButton tbChromatic;

  @NonNull
  public final ToggleButton tbSoundEffect;

  @NonNull
  public final AppCompatTextView tvCustom;

  @NonNull
  public final TextView tvCustomConst;

  @NonNull
  public final AppCompatTextView tvInstrument;

  @NonNull
  public final TextView tvInstrumentConst;

  @NonNull
  public final AppCompatTextView tvPitch;

  /**
   * Private, so every instance comes through bind, where each argument has already been found and
   * checked for null.
   */
  private ActivityTunerSettingBinding(@NonNull LinearLayout rootView, @NonNull ViewAppbarBinding appbar,
                                      @NonNull LinearLayout llChromatic, @NonNull LinearLayout llCustomizeTuning,
                                      @NonNull LinearLayout llInstrument, @NonNull LinearLayout llPitch,
                                      @NonNull ToggleButton tbChromatic, @NonNull ToggleButton tbSoundEffect,
                                      @NonNull AppCompatTextView tvCustom, @NonNull TextView tvCustomConst,
                                      @NonNull AppCompatTextView tvInstrument,
                                      @NonNull TextView tvInstrumentConst, @NonNull AppCompatTextView tvPitch) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llChromatic = llChromatic;
    this.llCustomizeTuning = llCustomizeTuning;
    this.llInstrument = llInstrument;
    this.llPitch = llPitch;
    this.tbChromatic = tbChromatic;
    this.tbSoundEffect = tbSoundEffect;
    this.tvCustom = tvCustom;
    this.tvCustomConst = tvCustomConst;
    this.tvInstrument = tvInstrument;
    this.tvInstrumentConst = tvInstrumentConst;
    this.tvPitch = tvPitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityTunerSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTunerSettingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params that
    // suit it; attaching is done by hand below. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_tuner_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTunerSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id still names
    // the missing view. Lookups run in declaration order: if both tbChromatic and tvPitch are
    // absent, only tbChromatic is reported.
    missingId: {
      id = R.id.appbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The found appbar view goes to ViewAppbarBinding.bind, and only the resulting binding is
      // kept, not the raw view.
      ViewAppbarBinding binding_appbar = ViewAppbarBinding.bind(appbar);

      id = R.id.llChromatic;
      LinearLayout llChromatic = ViewBindings.findChildViewById(rootView, id);
      if (llChromatic == null) {
        break missingId;
      }

      id = R.id.llCustomizeTuning;
      LinearLayout llCustomizeTuning = ViewBindings.findChildViewById(rootView, id);
      if (llCustomizeTuning == null) {
        break missingId;
      }

      id = R.id.llInstrument;
      LinearLayout llInstrument = ViewBindings.findChildViewById(rootView, id);
      if (llInstrument == null) {
        break missingId;
      }

      id = R.id.llPitch;
      LinearLayout llPitch = ViewBindings.findChildViewById(rootView, id);
      if (llPitch == null) {
        break missingId;
      }

      id = R.id.tbChromatic;
      ToggleButton tbChromatic = ViewBindings.findChildViewById(rootView, id);
      if (tbChromatic == null) {
        break missingId;
      }

      id = R.id.tbSoundEffect;
      ToggleButton tbSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (tbSoundEffect == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      AppCompatTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvCustomConst;
      TextView tvCustomConst = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomConst == null) {
        break missingId;
      }

      id = R.id.tvInstrument;
      AppCompatTextView tvInstrument = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrument == null) {
        break missingId;
      }

      id = R.id.tvInstrumentConst;
      TextView tvInstrumentConst = ViewBindings.findChildViewById(rootView, id);
      if (tvInstrumentConst == null) {
        break missingId;
      }

      id = R.id.tvPitch;
      AppCompatTextView tvPitch = ViewBindings.findChildViewById(rootView, id);
      if (tvPitch == null) {
        break missingId;
      }

      return new ActivityTunerSettingBinding((LinearLayout) rootView, binding_appbar, llChromatic,
          llCustomizeTuning, llInstrument, llPitch, tbChromatic, tbSoundEffect, tvCustom,
          tvCustomConst, tvInstrument, tvInstrumentConst, tvPitch);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // "package:id/name" form, so a missing tvCustom gives a message ending in id/tvCustom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
