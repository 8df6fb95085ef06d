/*
 * Holds direct references to the views of the act_device_new_upgrade_varo layout, whose root is a
 * LinearLayout, so callers can reach them without doing their own lookups. Callers get an instance
 * through inflate, which inflates the layout and hands its root to bind, or they call bind on a
 * root that is already inflated. bind finds each view by id in a fixed order, wraps the vheader
 * view in an ItemNavigationBarBinding, and passes everything to the private constructor. A missing
 * view stops the binding with a NullPointerException that names it. Every field is final, so the
 * references stay fixed to the views found at bind time.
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

public final class ActDeviceNewUpgradeVaroBinding implements ViewBinding {
  /**
   * Holds the exact view given to bind. getRoot returns it, and vparentview refers to the same
   * object.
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
   * Holds a binding, not a view: it wraps the view found under R.id.vheader, so that view's
   * children are reached through ItemNavigationBarBinding rather than looked up in this class.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RelativeLayout vhintlayout;

  /**
   * Refers to the root itself rather than to a child found by lookup, so this field and getRoot
   * return the same LinearLayout.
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
  public final TextView vtxtLabel1;

  @NonNull
  public final TextView vupgradePercent;

  @NonNull
  public final TextView vupgradeStep;

  @NonNull
  public final LinearLayout vupgradelayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActDeviceNewUpgradeVaroBinding(@NonNull LinearLayout rootView, @NonNull ImageView vbg,
      @NonNull LinearLayout vdownlayout, @NonNull TextView vdownloadPercent,
      @NonNull TextView vdownloadStep, @NonNull ItemNavigationBarBinding vheader,
      @NonNull RelativeLayout vhintlayout, @NonNull LinearLayout vparentview,
      @NonNull ProgressBar vprogressbarDownload, @NonNull ProgressBar vprogressbarReboat,
      @NonNull ProgressBar vprogressbarUpgrade, @NonNull TextView vreboatStep,
      @NonNull TextView vreboatTime, @NonNull LinearLayout vreboatlayout,
      @NonNull TextView vtxtLabel1, @NonNull TextView vupgradePercent,
      @NonNull TextView vupgradeStep, @NonNull LinearLayout vupgradelayout) {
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
    this.vtxtLabel1 = vtxtLabel1;
    this.vupgradePercent = vupgradePercent;
    this.vupgradeStep = vupgradeStep;
    this.vupgradelayout = vupgradelayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the root's layout parameters are not built
   * from a parent. The caller must still place getRoot into a view hierarchy itself.
   */
  @NonNull
  public static ActDeviceNewUpgradeVaroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so a given parent only supplies layout parameters.
   * The root is then added with addView when attachToParent is true, and in that case parent must
   * not be null. Either way the result goes through bind, so a layout that lacks a required view
   * fails here.
   */
  @NonNull
  public static ActDeviceNewUpgradeVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_device_new_upgrade_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceNewUpgradeVaroBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the view that was missing. For
    // example, if vbg and vdownlayout are found but vdownload_percent is not, the message ends
    // with that view's full resource name in package:id/vdownload_percent form, and no later view
    // is searched.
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
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the found view in its own binding before the remaining lookups. An exception thrown
      // by ItemNavigationBarBinding.bind therefore propagates from this call, and the views after
      // it are never looked up.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vhintlayout;
      RelativeLayout vhintlayout = rootView.findViewById(id);
      if (vhintlayout == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly. A root that is not a LinearLayout
      // throws ClassCastException at this point, even when a later view would also be missing.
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

      id = R.id.vtxt_label1;
      TextView vtxtLabel1 = rootView.findViewById(id);
      if (vtxtLabel1 == null) {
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

      // Reached only when every lookup succeeded. The root cast matches the one already made for
      // vparentview.
      return new ActDeviceNewUpgradeVaroBinding((LinearLayout) rootView, vbg, vdownlayout,
          vdownloadPercent, vdownloadStep, binding_vheader, vhintlayout, vparentview,
          vprogressbarDownload, vprogressbarReboat, vprogressbarUpgrade, vreboatStep, vreboatTime,
          vreboatlayout, vtxtLabel1, vupgradePercent, vupgradeStep, vupgradelayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
