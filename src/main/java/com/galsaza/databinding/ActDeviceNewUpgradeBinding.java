/*
 * Holds the views of the act_device_new_upgrade layout in sixteen public final fields for typed
 * access. Both inflate overloads inflate that layout and pass its root to bind, which can also
 * bind an already inflated root. bind looks up fifteen ids in a fixed order, converts the vheader
 * view into a nested ItemNavigationBarBinding and uses the root itself as vparentview. If any id
 * is missing it throws a NullPointerException naming that id, so an instance exists only when
 * every field is non-null.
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

public final class ActDeviceNewUpgradeBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it, and vparentview points at the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vbg;

  @NonNull
  public final LinearLayout vdownlayout;

  @NonNull
  public final TextView vdownloadPercent;

  @NonNull
  public final TextView vdownloadStep;

  /**
   * Stores the nested binding built from the vheader view, not that view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vhintlayout;

  /**
   * Derived from the root by a cast rather than looked up, so it can never be the missing id.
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
   * Only bind calls this, after null-checking each looked-up view.
   */
  private ActDeviceNewUpgradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView vbg,
      @NonNull LinearLayout vdownlayout, @NonNull TextView vdownloadPercent,
      @NonNull TextView vdownloadStep, @NonNull ItemNavigationBarBinding vheader,
      @NonNull RelativeLayout vhintlayout, @NonNull LinearLayout vparentview,
      @NonNull ProgressBar vprogressbarDownload, @NonNull ProgressBar vprogressbarReboat,
      @NonNull ProgressBar vprogressbarUpgrade, @NonNull TextView vreboatStep,
      @NonNull TextView vreboatTime, @NonNull LinearLayout vreboatlayout,
      @NonNull TextView vupgradePercent, @NonNull TextView vupgradeStep,
      @NonNull LinearLayout vupgradelayout) {
    this.rootView = rootView;
    this.vbg = vbg;
    this.vdownlayout = vdownlayout;
    this.vdownloadPercent = vdownloadPercent;
    this.vdownloadStep = vdownloadStep;
    this.vheader = vheader;
    this.vhintlayout = vhintlayout;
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
  public static ActDeviceNewUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceNewUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's result the layout root itself; a supplied parent still
    // lends layout params, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.act_device_new_upgrade, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceNewUpgradeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup so a break leaves it holding the failed id; with vdownload_step
    // and vupgradelayout both absent, the message names vdownload_step, the earlier check.
    missingId: {
      id = R.id.vbg;
      ImageView vbg = rootView.findViewById(id);
      if (vbg == null) {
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
      // A plain View suffices because it is only null-checked before ItemNavigationBarBinding.bind
      // receives it.
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Whatever the nested bind throws leaves this method directly, bypassing the missing-id
      // message.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vhintlayout;
      RelativeLayout vhintlayout = rootView.findViewById(id);
      if (vhintlayout == null) {
        break missingId;
      }

      // A cast of the root, not a lookup; if the root is not a LinearLayout, ClassCastException is
      // thrown here before the later ids are checked.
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

      // Reached once all fifteen lookups succeed; the header's nested binding goes in rather than
      // the raw header view.
      return new ActDeviceNewUpgradeBinding((LinearLayout) rootView, vbg, vdownlayout,
          vdownloadPercent, vdownloadStep, binding_vheader, vhintlayout, vparentview,
          vprogressbarDownload, vprogressbarReboat, vprogressbarUpgrade, vreboatStep, vreboatTime,
          vreboatlayout, vupgradePercent, vupgradeStep, vupgradelayout);
    }
    // Builds the message from the id's resource name; this line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
