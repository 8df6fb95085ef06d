/*
 * Gives typed access to the views of the act_device_new_upgrade_audiopro layout through seventeen
 * public final fields. inflate inflates the layout and forwards its root to bind, and bind may
 * also be given an already inflated root. bind finds sixteen views by id in a fixed order and
 * turns the one with id vheader into a nested ItemNavigationBarBinding. vparentview is the root
 * itself rather than a looked-up child. A missing id ends in a NullPointerException naming it;
 * otherwise the private constructor receives every view, so all fields are non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActDeviceNewUpgradeAudioproBinding implements ViewBinding {
  /**
   * The root view given to bind and returned by getRoot; vparentview refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView powertipAudiopro;

  @NonNull
  public final ImageView vbgAudiopro;

  @NonNull
  public final LinearLayout vdownlayout;

  @NonNull
  public final TextView vdownloadPercent;

  @NonNull
  public final TextView vdownloadStep;

  /**
   * A nested binding made from the view with id vheader, not the view itself.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vhintlayoutAudiopro;

  /**
   * Not found by id, so bind never reports it missing; it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout vparentview;

  @NonNull
  public final ProgressBar vprogressbarDownload;

  @NonNull
  public final ProgressBar vprogressbarReboat;

  @NonNull
  public final ProgressBar vprogressbarUpgrade;

  @NonNull
  public final TextView vreboatStep;

  @NonNull
  public final TextView vreboatTime;

  @NonNull
  public final LinearLayout vreboatlayout;

  @NonNull
  public final TextView vupgradePercent;

  @NonNull
  public final TextView vupgradeStep;

  @NonNull
  public final LinearLayout vupgradelayout;

  /**
   * Private and reached only from bind, after each argument has been null-checked or, for the
   * header and vparentview, derived.
   */
  private ActDeviceNewUpgradeAudioproBinding(@NonNull LinearLayout rootView,
      @NonNull TextView powertipAudiopro, @NonNull ImageView vbgAudiopro,
      @NonNull LinearLayout vdownlayout, @NonNull TextView vdownloadPercent,
      @NonNull TextView vdownloadStep, @NonNull ItemNavigationBarBinding vheader,
      @NonNull RelativeLayout vhintlayoutAudiopro, @NonNull LinearLayout vparentview,
      @NonNull ProgressBar vprogressbarDownload, @NonNull ProgressBar vprogressbarReboat,
      @NonNull ProgressBar vprogressbarUpgrade, @NonNull TextView vreboatStep,
      @NonNull TextView vreboatTime, @NonNull LinearLayout vreboatlayout,
      @NonNull TextView vupgradePercent, @NonNull TextView vupgradeStep,
      @NonNull LinearLayout vupgradelayout) {
    this.rootView = rootView;
    this.powertipAudiopro = powertipAudiopro;
    this.vbgAudiopro = vbgAudiopro;
    this.vdownlayout = vdownlayout;
    this.vdownloadPercent = vdownloadPercent;
    this.vdownloadStep = vdownloadStep;
    this.vheader = vheader;
    this.vhintlayoutAudiopro = vhintlayoutAudiopro;
    this.vparentview = vparentview;
    this.vprogressbarDownload = vprogressbarDownload;
    this.vprogressbarReboat = vprogressbarReboat;
    this.vprogressbarUpgrade = vprogressbarUpgrade;
    this.vreboatStep = vreboatStep;
    this.vreboatTime = vreboatTime;
    this.vreboatlayout = vreboatlayout;
    this.vupgradePercent = vupgradePercent;
    this.vupgradeStep = vupgradeStep;
    this.vupgradelayout = vupgradelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActDeviceNewUpgradeAudioproBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceNewUpgradeAudioproBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps its return value the layout root; a parent
    // passed in only provides layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.act_device_new_upgrade_audiopro, parent, false);
    // An attachToParent of true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceNewUpgradeAudioproBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup so that, after a break, it names the first missing view
    // in this order.
    missingId: {
      id = R.id.powertip_audiopro;
      TextView powertipAudiopro = rootView.findViewById(id);
      if (powertipAudiopro == null) {
        break missingId;
      }

      id = R.id.vbg_audiopro;
      ImageView vbgAudiopro = rootView.findViewById(id);
      if (vbgAudiopro == null) {
        break missingId;
      }

      id = R.id.vdownlayout;
      LinearLayout vdownlayout = rootView.findViewById(id);
      if (vdownlayout == null) {
        break missingId;
      }

      id = R.id.vdownload_percent;
      TextView vdownloadPercent = rootView.findViewById(id);
      if (vdownloadPercent == null) {
        break missingId;
      }

      id = R.id.vdownload_step;
      TextView vdownloadStep = rootView.findViewById(id);
      if (vdownloadStep == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Fetched as a plain View since it is only null-checked here and then handed to
      // ItemNavigationBarBinding.bind.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Exceptions from the nested bind pass straight out of this method instead of reaching the
      // missing-id message below.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vhintlayout_audiopro;
      RelativeLayout vhintlayoutAudiopro = rootView.findViewById(id);
      if (vhintlayoutAudiopro == null) {
        break missingId;
      }

      // The root itself, with no lookup; a root that is not a LinearLayout fails here with
      // ClassCastException, before the remaining ids are checked.
      LinearLayout vparentview = (LinearLayout) rootView;

      id = R.id.vprogressbar_download;
      ProgressBar vprogressbarDownload = rootView.findViewById(id);
      if (vprogressbarDownload == null) {
        break missingId;
      }

      id = R.id.vprogressbar_reboat;
      ProgressBar vprogressbarReboat = rootView.findViewById(id);
      if (vprogressbarReboat == null) {
        break missingId;
      }

      id = R.id.vprogressbar_upgrade;
      ProgressBar vprogressbarUpgrade = rootView.findViewById(id);
      if (vprogressbarUpgrade == null) {
        break missingId;
      }

      id = R.id.vreboat_step;
      TextView vreboatStep = rootView.findViewById(id);
      if (vreboatStep == null) {
        break missingId;
      }

      id = R.id.vreboat_time;
      TextView vreboatTime = rootView.findViewById(id);
      if (vreboatTime == null) {
        break missingId;
      }

      id = R.id.vreboatlayout;
      LinearLayout vreboatlayout = rootView.findViewById(id);
      if (vreboatlayout == null) {
        break missingId;
      }

      id = R.id.vupgrade_percent;
      TextView vupgradePercent = rootView.findViewById(id);
      if (vupgradePercent == null) {
        break missingId;
      }

      id = R.id.vupgrade_step;
      TextView vupgradeStep = rootView.findViewById(id);
      if (vupgradeStep == null) {
        break missingId;
      }

      id = R.id.vupgradelayout;
      LinearLayout vupgradelayout = rootView.findViewById(id);
      if (vupgradelayout == null) {
        break missingId;
      }

      // All sixteen lookups passed; the root cast cannot fail at this point, since it already
      // succeeded for vparentview.
      return new ActDeviceNewUpgradeAudioproBinding((LinearLayout) rootView, powertipAudiopro,
          vbgAudiopro, vdownlayout, vdownloadPercent, vdownloadStep, binding_vheader,
          vhintlayoutAudiopro, vparentview, vprogressbarDownload, vprogressbarReboat,
          vprogressbarUpgrade, vreboatStep, vreboatTime, vreboatlayout, vupgradePercent,
          vupgradeStep, vupgradelayout);
    }
    // getResourceName gives the full name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
