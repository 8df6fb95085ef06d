/*
 * Binds the debug screen's layout to typed references for its row of small buttons, a floating
 * action button, a firmware text view and the root frame. The inflate methods inflate the layout
 * and pass its root to bind. bind looks up each child in a fixed order and passes the results to
 * the private constructor, or throws with the name of the first missing id. The frame root is
 * stored twice: once privately for getRoot and once as the public frameContent field.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavorio.bar.app.R;
import com.quavorio.widget.ComponentSmallButton;

public final class ActivityPartyBandDebugBinding implements ViewBinding {
  /**
   * This is the root frame. getRoot returns it, and the public frameContent field holds the same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComponentSmallButton btnDrum;

  @NonNull
  public final ComponentSmallButton btnGuitarLooper;

  @NonNull
  public final ComponentSmallButton btnInfo;

  @NonNull
  public final ComponentSmallButton btnMetronome;

  @NonNull
  public final ComponentSmallButton btnOta;

  @NonNull
  public final ComponentSmallButton btnOtaOffline;

  @NonNull
  public final ComponentSmallButton btnPitch;

  @NonNull
  public final ComponentSmallButton btnSetting;

  @NonNull
  public final ComponentSmallButton btnTuner;

  @NonNull
  public final ComponentSmallButton btnUsbOutput;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * This refers to the same object as the root. bind reuses the root here instead of looking up a
   * child.
   */
  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final TextView tvFwVersion;

  /**
   * The constructor is private, so instances come only from bind, which supplies non-null
   * references for all fourteen parameters.
   */
  private ActivityPartyBandDebugBinding(@NonNull FrameLayout rootView,
      @NonNull ComponentSmallButton btnDrum, @NonNull ComponentSmallButton btnGuitarLooper,
      @NonNull ComponentSmallButton btnInfo, @NonNull ComponentSmallButton btnMetronome,
      @NonNull ComponentSmallButton btnOta, @NonNull ComponentSmallButton btnOtaOffline,
      @NonNull ComponentSmallButton btnPitch, @NonNull ComponentSmallButton btnSetting,
      @NonNull ComponentSmallButton btnTuner, @NonNull ComponentSmallButton btnUsbOutput,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout frameContent,
      @NonNull TextView tvFwVersion) {
    this.rootView = rootView;
    this.btnDrum = btnDrum;
    this.btnGuitarLooper = btnGuitarLooper;
    this.btnInfo = btnInfo;
    this.btnMetronome = btnMetronome;
    this.btnOta = btnOta;
    this.btnOtaOffline = btnOtaOffline;
    this.btnPitch = btnPitch;
    this.btnSetting = btnSetting;
    this.btnTuner = btnTuner;
    this.btnUsbOutput = btnUsbOutput;
    this.fab = fab;
    this.frameContent = frameContent;
    this.tvFwVersion = tvFwVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyBandDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyBandDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root. When attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_party_band_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyBandDebugBinding bind(@NonNull View rootView) {
    // id outlives the labeled block, so the error path can name whichever lookup failed last.
    int id;
    // Any null lookup breaks out of this block to the throw. Only a root containing all twelve
    // looked-up ids reaches the constructor.
    missingId: {
      // Lookups run in this order, so when several views are absent, the error names the earliest
      // one in the sequence.
      id = R.id.btnDrum;
      ComponentSmallButton btnDrum = ViewBindings.findChildViewById(rootView, id);
      if (btnDrum == null) {
        break missingId;
      }

      id = R.id.btn_guitar_looper;
      ComponentSmallButton btnGuitarLooper = ViewBindings.findChildViewById(rootView, id);
      if (btnGuitarLooper == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ComponentSmallButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnMetronome;
      ComponentSmallButton btnMetronome = ViewBindings.findChildViewById(rootView, id);
      if (btnMetronome == null) {
        break missingId;
      }

      id = R.id.btnOta;
      ComponentSmallButton btnOta = ViewBindings.findChildViewById(rootView, id);
      if (btnOta == null) {
        break missingId;
      }

      id = R.id.btnOtaOffline;
      ComponentSmallButton btnOtaOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnOtaOffline == null) {
        break missingId;
      }

      id = R.id.btnPitch;
      ComponentSmallButton btnPitch = ViewBindings.findChildViewById(rootView, id);
      if (btnPitch == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ComponentSmallButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btnTuner;
      ComponentSmallButton btnTuner = ViewBindings.findChildViewById(rootView, id);
      if (btnTuner == null) {
        break missingId;
      }

      id = R.id.btn_usb_output;
      ComponentSmallButton btnUsbOutput = ViewBindings.findChildViewById(rootView, id);
      if (btnUsbOutput == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // There is no lookup or null check here, because the frame is the root itself, which
      // findChildViewById does not match. This step can never break out of the block.
      FrameLayout frameContent = (FrameLayout) rootView;

      id = R.id.tvFwVersion;
      TextView tvFwVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvFwVersion == null) {
        break missingId;
      }

      // Both the root argument and frameContent are the same cast of rootView. A non-FrameLayout
      // root fails the earlier cast with ClassCastException before the constructor runs.
      return new ActivityPartyBandDebugBinding((FrameLayout) rootView, btnDrum, btnGuitarLooper,
          btnInfo, btnMetronome, btnOta, btnOtaOffline, btnPitch, btnSetting, btnTuner, btnUsbOutput,
          fab, frameContent, tvFwVersion);
    }
    // Reached only through a break. For example, if btnPitch is missing, the six lookups before it
    // succeed, id is R.id.btnPitch, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
