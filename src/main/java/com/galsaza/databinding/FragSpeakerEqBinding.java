/*
 * Binds the frag_speaker_eq layout: a RelativeLayout root with two scale sub-views for bass and
 * treble, a button, a navigation header, two SeekBars and two TextViews. bind finds each view by
 * id in field order and throws naming the first one absent. The three sub-views are each wrapped
 * in their own nested binding before the outer binding is built.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragSpeakerEqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bassScale and trebleScale are two separate LayoutEqScaleBinding instances over views with
   * different ids. They share a type but not views.
   */
  @NonNull
  public final LayoutEqScaleBinding bassScale;

  @NonNull
  public final LayoutEqScaleBinding trebleScale;

  @NonNull
  public final Button vbtn5;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final SeekBar vseekbar1;

  @NonNull
  public final SeekBar vseekbar2;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxt3;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragSpeakerEqBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEqScaleBinding bassScale, @NonNull LayoutEqScaleBinding trebleScale,
      @NonNull Button vbtn5, @NonNull ItemNavigationBarBinding vheader,
      @NonNull SeekBar vseekbar1, @NonNull SeekBar vseekbar2, @NonNull TextView vtxt2,
      @NonNull TextView vtxt3) {
    this.rootView = rootView;
    this.bassScale = bassScale;
    this.trebleScale = trebleScale;
    this.vbtn5 = vbtn5;
    this.vheader = vheader;
    this.vseekbar1 = vseekbar1;
    this.vseekbar2 = vseekbar2;
    this.vtxt2 = vtxt2;
    this.vtxt3 = vtxt3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSpeakerEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpeakerEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent contributes only layout params; attaching is done
    // by addView when requested.
    View root = inflater.inflate(R.layout.frag_speaker_eq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpeakerEqBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bass_scale;
      View bassScale = rootView.findViewById(id);
      if (bassScale == null) {
        break missingId;
      }
      // Each nested bind runs right after its view's null check and before the later lookups. An
      // exception raised inside it would therefore surface before vbtn5 or the seekbars are
      // checked.
      LayoutEqScaleBinding binding_bassScale = LayoutEqScaleBinding.bind(bassScale);

      id = R.id.treble_scale;
      View trebleScale = rootView.findViewById(id);
      if (trebleScale == null) {
        break missingId;
      }
      LayoutEqScaleBinding binding_trebleScale = LayoutEqScaleBinding.bind(trebleScale);

      id = R.id.vbtn5;
      Button vbtn5 = (Button) rootView.findViewById(id);
      if (vbtn5 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vseekbar1;
      SeekBar vseekbar1 = (SeekBar) rootView.findViewById(id);
      if (vseekbar1 == null) {
        break missingId;
      }

      id = R.id.vseekbar2;
      SeekBar vseekbar2 = (SeekBar) rootView.findViewById(id);
      if (vseekbar2 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = (TextView) rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      // Argument order must match the constructor: bass before treble, and vseekbar1 before
      // vseekbar2. Because the paired fields share types, a swap here would still compile.
      return new FragSpeakerEqBinding((RelativeLayout) rootView, binding_bassScale,
          binding_trebleScale, vbtn5, binding_vheader, vseekbar1, vseekbar2, vtxt2, vtxt3);
    }
    // For example, if vseekbar2 is absent, id holds R.id.vseekbar2 at the break and the message
    // ends with its name in package:id/vseekbar2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
