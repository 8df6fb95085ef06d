/*
 * Binds the frag_speaker_eq_muzo layout: a RelativeLayout root containing several LinearLayout
 * groups, a global Switch, a reset Button, a navigation header, bass and tremble SeekBars and
 * three TextViews. Callers get a binding from inflate or bind. bind resolves all twelve children
 * by id in declaration order, wraps the header in ItemNavigationBarBinding, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragSpeakerEqMuzoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A child found through the app's own R.id.content, not android.R.id.content. Unlike the
   * list-item binding, content here is not the root.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout layoutBass;

  @NonNull
  public final LinearLayout layoutTremble;

  /**
   * The platform android.widget.Switch. The cast in bind throws ClassCastException if the layout
   * declares a switch class that does not extend it.
   */
  @NonNull
  public final Switch switchGlobal;

  @NonNull
  public final Button vbtnReset;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final LinearLayout vlayout2;

  @NonNull
  public final SeekBar vseekbarBass;

  @NonNull
  public final SeekBar vseekbarTremble;

  @NonNull
  public final TextView vtxtBass;

  @NonNull
  public final TextView vtxtEq;

  @NonNull
  public final TextView vtxtTremble;

  /**
   * There are thirteen parameters, and several share a type: four LinearLayouts, two SeekBars and
   * three TextViews. Argument order in bind is the only thing pairing each view with its field, so
   * a swap compiles silently.
   */
  private FragSpeakerEqMuzoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull LinearLayout layoutBass,
      @NonNull LinearLayout layoutTremble, @NonNull Switch switchGlobal,
      @NonNull Button vbtnReset, @NonNull ItemNavigationBarBinding vheader,
      @NonNull LinearLayout vlayout2, @NonNull SeekBar vseekbarBass,
      @NonNull SeekBar vseekbarTremble, @NonNull TextView vtxtBass, @NonNull TextView vtxtEq,
      @NonNull TextView vtxtTremble) {
    this.rootView = rootView;
    this.content = content;
    this.layoutBass = layoutBass;
    this.layoutTremble = layoutTremble;
    this.switchGlobal = switchGlobal;
    this.vbtnReset = vbtnReset;
    this.vheader = vheader;
    this.vlayout2 = vlayout2;
    this.vseekbarBass = vseekbarBass;
    this.vseekbarTremble = vseekbarTremble;
    this.vtxtBass = vtxtBass;
    this.vtxtEq = vtxtEq;
    this.vtxtTremble = vtxtTremble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSpeakerEqMuzoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpeakerEqMuzoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the new root's layout params here; joining it is left to
    // addView below.
    View root = inflater.inflate(R.layout.frag_speaker_eq_muzo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpeakerEqMuzoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups follow field order, so if both layout_bass and vtxt_eq are absent, the message names
    // layout_bass.
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout_bass;
      LinearLayout layoutBass = (LinearLayout) rootView.findViewById(id);
      if (layoutBass == null) {
        break missingId;
      }

      id = R.id.layout_tremble;
      LinearLayout layoutTremble = (LinearLayout) rootView.findViewById(id);
      if (layoutTremble == null) {
        break missingId;
      }

      id = R.id.switch_global;
      Switch switchGlobal = (Switch) rootView.findViewById(id);
      if (switchGlobal == null) {
        break missingId;
      }

      id = R.id.vbtn_reset;
      Button vbtnReset = (Button) rootView.findViewById(id);
      if (vbtnReset == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is null-checked as a plain View and then wrapped; its inner children are bound
      // by ItemNavigationBarBinding.bind, not by this method.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vlayout2;
      LinearLayout vlayout2 = (LinearLayout) rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vseekbar_bass;
      SeekBar vseekbarBass = (SeekBar) rootView.findViewById(id);
      if (vseekbarBass == null) {
        break missingId;
      }

      id = R.id.vseekbar_tremble;
      SeekBar vseekbarTremble = (SeekBar) rootView.findViewById(id);
      if (vseekbarTremble == null) {
        break missingId;
      }

      id = R.id.vtxt_bass;
      TextView vtxtBass = (TextView) rootView.findViewById(id);
      if (vtxtBass == null) {
        break missingId;
      }

      id = R.id.vtxt_eq;
      TextView vtxtEq = (TextView) rootView.findViewById(id);
      if (vtxtEq == null) {
        break missingId;
      }

      id = R.id.vtxt_tremble;
      TextView vtxtTremble = (TextView) rootView.findViewById(id);
      if (vtxtTremble == null) {
        break missingId;
      }

      // The unchecked root cast means bind accepts only this layout's RelativeLayout root.
      return new FragSpeakerEqMuzoBinding((RelativeLayout) rootView, content, layoutBass,
          layoutTremble, switchGlobal, vbtnReset, binding_vheader, vlayout2, vseekbarBass,
          vseekbarTremble, vtxtBass, vtxtEq, vtxtTremble);
    }
    // At this point id holds the first absent view's id, and getResourceName turns it into its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
