/*
 * Binds the views of the frag_speaker_eq_pantheone layout into one object whose final fields give
 * direct access to two scale sub-bindings, a button, a header sub-binding, two seek bars and two
 * text views. Both inflate overloads end in bind, and bind can also be called on a tree that is
 * already inflated. bind looks up each view by id in a fixed order and fails on the first one that
 * is absent, so a returned instance holds every field non-null. getRoot returns the RelativeLayout
 * at the top of that tree.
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

public final class FragSpeakerEqPantheoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by passing the view found under R.id.bass_scale to LayoutEqScalePantheoneBinding.bind;
   * trebleScale is built the same way from R.id.treble_scale.
   */
  @NonNull
  public final LayoutEqScalePantheoneBinding bassScale;

  @NonNull
  public final LayoutEqScalePantheoneBinding trebleScale;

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

  private FragSpeakerEqPantheoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutEqScalePantheoneBinding bassScale,
      @NonNull LayoutEqScalePantheoneBinding trebleScale, @NonNull Button vbtn5,
      @NonNull ItemNavigationBarBinding vheader, @NonNull SeekBar vseekbar1,
      @NonNull SeekBar vseekbar2, @NonNull TextView vtxt2, @NonNull TextView vtxt3) {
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
  public static FragSpeakerEqPantheoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSpeakerEqPantheoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout params and bind
    // sees the layout root either way; with attachToParent true a null parent fails at addView, so
    // that combination needs a parent.
    View root = inflater.inflate(R.layout.frag_speaker_eq_pantheone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSpeakerEqPantheoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bass_scale;
      View bassScale = rootView.findViewById(id);
      if (bassScale == null) {
        break missingId;
      }
      LayoutEqScalePantheoneBinding bassScale1 = LayoutEqScalePantheoneBinding.bind(bassScale);

      id = R.id.treble_scale;
      View trebleScale = rootView.findViewById(id);
      if (trebleScale == null) {
        break missingId;
      }
      LayoutEqScalePantheoneBinding trebleScale1 = LayoutEqScalePantheoneBinding.bind(trebleScale);

      id = R.id.vbtn5;
      Button vbtn5 = rootView.findViewById(id);
      if (vbtn5 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding vheader1 = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vseekbar1;
      SeekBar vseekbar1 = rootView.findViewById(id);
      if (vseekbar1 == null) {
        break missingId;
      }

      id = R.id.vseekbar2;
      SeekBar vseekbar2 = rootView.findViewById(id);
      if (vseekbar2 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = rootView.findViewById(id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt3;
      TextView vtxt3 = rootView.findViewById(id);
      if (vtxt3 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragSpeakerEqPantheoneBinding((RelativeLayout) rootView, bassScale1, trebleScale1,
          vbtn5, vheader1, vseekbar1, vseekbar2, vtxt2, vtxt3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if bass_scale and treble_scale are found but vbtn5 is not, id still holds
    // R.id.vbtn5, and the message names that entry, e.g. ending in id/vbtn5.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
