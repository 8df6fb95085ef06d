/*
 * Gives typed access to the views of the act_device_upgrade_orbitsound layout through one object.
 * Either inflate overload creates the view tree and hands it to bind. bind finds each required
 * child by ID in a fixed order and builds the object only if none is missing. The IDs largely
 * match those bound by ActDeviceUpgradeBinding, but here the three id_txt_* labels are plain
 * TextViews, three ProgressBars (pg_download, pg_reboot, pg_update) are added, and tv_label_hint
 * and warn_layout are not looked up.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.progress.ProgressWheel;
import com.galsaza.R;

/**
 * A view Binding object that can be used to access the children of act_device_upgrade_orbitsound.xml.
 */
public final class ActDeviceUpgradeOrbitsoundBinding implements ViewBinding {
  /**
   * The view passed to bind; getRoot returns it, and context points at the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Set by bind to the root view itself, not found among its children.
   */
  @NonNull
  public final LinearLayout context;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button idBtnFinish;

  @NonNull
  public final LinearLayout idDownloadLayout;

  @NonNull
  public final ImageView idImgDownload;

  @NonNull
  public final ImageView idImgReboot;

  @NonNull
  public final ImageView idImgUpdate;

  @NonNull
  public final ProgressWheel idProgresswheel;

  @NonNull
  public final LinearLayout idRebootLayout;

  /**
   * A plain TextView here; a layout that declares a subclass still passes the cast, but the field
   * exposes only TextView methods.
   */
  @NonNull
  public final TextView idTxtDownload;

  @NonNull
  public final TextView idTxtDownloadPrecent;

  @NonNull
  public final TextView idTxtReboot;

  @NonNull
  public final TextView idTxtRebootPrecent;

  @NonNull
  public final TextView idTxtUpdate;

  @NonNull
  public final TextView idTxtUpdatePrecent;

  @NonNull
  public final LinearLayout idUpdateLayout;

  /**
   * One of three ProgressBars (download, reboot, update) that must all exist in the layout for
   * bind to succeed.
   */
  @NonNull
  public final ProgressBar pgDownload;

  @NonNull
  public final ProgressBar pgReboot;

  @NonNull
  public final ProgressBar pgUpdate;

  @NonNull
  public final ImageView vbg;

  @NonNull
  public final RelativeLayout vlayout1;

  @NonNull
  public final RelativeLayout vlayout2;

  @NonNull
  public final RelativeLayout vlayout3;

  @NonNull
  public final RelativeLayout vlayout4;

  @NonNull
  public final LinearLayout vlayout41;

  @NonNull
  public final TextView vtxt1;

  /**
   * Only bind calls this, once all 26 children are found; the root is passed twice, as rootView
   * and as context, for 28 arguments.
   */
  private ActDeviceUpgradeOrbitsoundBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout context, @NonNull TextView hint, @NonNull Button idBtnFinish,
      @NonNull LinearLayout idDownloadLayout, @NonNull ImageView idImgDownload,
      @NonNull ImageView idImgReboot, @NonNull ImageView idImgUpdate,
      @NonNull ProgressWheel idProgresswheel, @NonNull LinearLayout idRebootLayout,
      @NonNull TextView idTxtDownload, @NonNull TextView idTxtDownloadPrecent,
      @NonNull TextView idTxtReboot, @NonNull TextView idTxtRebootPrecent,
      @NonNull TextView idTxtUpdate, @NonNull TextView idTxtUpdatePrecent,
      @NonNull LinearLayout idUpdateLayout, @NonNull ProgressBar pgDownload,
      @NonNull ProgressBar pgReboot, @NonNull ProgressBar pgUpdate, @NonNull ImageView vbg,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull RelativeLayout vlayout3, @NonNull RelativeLayout vlayout4,
      @NonNull LinearLayout vlayout41, @NonNull TextView vtxt1) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.context = context;
    this.hint = hint;
    this.idBtnFinish = idBtnFinish;
    this.idDownloadLayout = idDownloadLayout;
    this.idImgDownload = idImgDownload;
    this.idImgReboot = idImgReboot;
    this.idImgUpdate = idImgUpdate;
    this.idProgresswheel = idProgresswheel;
    this.idRebootLayout = idRebootLayout;
    this.idTxtDownload = idTxtDownload;
    this.idTxtDownloadPrecent = idTxtDownloadPrecent;
    this.idTxtReboot = idTxtReboot;
    this.idTxtRebootPrecent = idTxtRebootPrecent;
    this.idTxtUpdate = idTxtUpdate;
    this.idTxtUpdatePrecent = idTxtUpdatePrecent;
    this.idUpdateLayout = idUpdateLayout;
    this.pgDownload = pgDownload;
    this.pgReboot = pgReboot;
    this.pgUpdate = pgUpdate;
    this.vbg = vbg;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vlayout4 = vlayout4;
    this.vlayout41 = vlayout41;
    this.vtxt1 = vtxt1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place getRoot() into a
   * container.
   */
  @NonNull
  public static ActDeviceUpgradeOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceUpgradeOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the call returns the layout's own root even when parent is given; parent
    // only informs the root's layout parameters. Attachment happens in the next step.
    View root = inflater.inflate(R.layout.act_device_upgrade_orbitsound, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed bind leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActDeviceUpgradeOrbitsoundBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup; when a lookup fails, it still holds that ID for the
    // error message.
    int id;
    // A failed lookup breaks out of this labelled block to the throwing code; success returns from
    // inside it.
    missingId: {
      id = R.id.btn_back;
      // The cast throws ClassCastException if a view with this ID exists but is not a Button; the
      // null check only covers an absent view.
      Button btnBack = (Button) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The root cast to LinearLayout with no search; any other root class throws
      // ClassCastException here.
      LinearLayout context = (LinearLayout) rootView;

      id = R.id.hint;
      TextView hint = (TextView) rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.id_btn_finish;
      Button idBtnFinish = (Button) rootView.findViewById(id);
      if (idBtnFinish == null) {
        break missingId;
      }

      id = R.id.id_download_layout;
      LinearLayout idDownloadLayout = (LinearLayout) rootView.findViewById(id);
      if (idDownloadLayout == null) {
        break missingId;
      }

      id = R.id.id_img_download;
      ImageView idImgDownload = (ImageView) rootView.findViewById(id);
      if (idImgDownload == null) {
        break missingId;
      }

      id = R.id.id_img_reboot;
      ImageView idImgReboot = (ImageView) rootView.findViewById(id);
      if (idImgReboot == null) {
        break missingId;
      }

      id = R.id.id_img_update;
      ImageView idImgUpdate = (ImageView) rootView.findViewById(id);
      if (idImgUpdate == null) {
        break missingId;
      }

      id = R.id.id_progresswheel;
      ProgressWheel idProgresswheel = (ProgressWheel) rootView.findViewById(id);
      if (idProgresswheel == null) {
        break missingId;
      }

      id = R.id.id_reboot_layout;
      LinearLayout idRebootLayout = (LinearLayout) rootView.findViewById(id);
      if (idRebootLayout == null) {
        break missingId;
      }

      id = R.id.id_txt_download;
      TextView idTxtDownload = (TextView) rootView.findViewById(id);
      if (idTxtDownload == null) {
        break missingId;
      }

      id = R.id.id_txt_download_precent;
      TextView idTxtDownloadPrecent = (TextView) rootView.findViewById(id);
      if (idTxtDownloadPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot;
      TextView idTxtReboot = (TextView) rootView.findViewById(id);
      if (idTxtReboot == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot_precent;
      TextView idTxtRebootPrecent = (TextView) rootView.findViewById(id);
      if (idTxtRebootPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_update;
      TextView idTxtUpdate = (TextView) rootView.findViewById(id);
      if (idTxtUpdate == null) {
        break missingId;
      }

      id = R.id.id_txt_update_precent;
      TextView idTxtUpdatePrecent = (TextView) rootView.findViewById(id);
      if (idTxtUpdatePrecent == null) {
        break missingId;
      }

      id = R.id.id_update_layout;
      LinearLayout idUpdateLayout = (LinearLayout) rootView.findViewById(id);
      if (idUpdateLayout == null) {
        break missingId;
      }

      // The progress bars are looked up after id_update_layout, so an absent pg_download is
      // reported only if every earlier view was found.
      id = R.id.pg_download;
      ProgressBar pgDownload = (ProgressBar) rootView.findViewById(id);
      if (pgDownload == null) {
        break missingId;
      }

      id = R.id.pg_reboot;
      ProgressBar pgReboot = (ProgressBar) rootView.findViewById(id);
      if (pgReboot == null) {
        break missingId;
      }

      id = R.id.pg_update;
      ProgressBar pgUpdate = (ProgressBar) rootView.findViewById(id);
      if (pgUpdate == null) {
        break missingId;
      }

      id = R.id.vbg;
      ImageView vbg = (ImageView) rootView.findViewById(id);
      if (vbg == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vlayout4;
      RelativeLayout vlayout4 = (RelativeLayout) rootView.findViewById(id);
      if (vlayout4 == null) {
        break missingId;
      }

      // The field vlayout41 maps to the ID vlayout4_1.
      id = R.id.vlayout4_1;
      LinearLayout vlayout41 = (LinearLayout) rootView.findViewById(id);
      if (vlayout41 == null) {
        break missingId;
      }

      // The 26th and final lookup.
      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view.
      return new ActDeviceUpgradeOrbitsoundBinding((LinearLayout) rootView, btnBack, context, hint,
          idBtnFinish, idDownloadLayout, idImgDownload, idImgReboot, idImgUpdate, idProgresswheel,
          idRebootLayout, idTxtDownload, idTxtDownloadPrecent, idTxtReboot, idTxtRebootPrecent,
          idTxtUpdate, idTxtUpdatePrecent, idUpdateLayout, pgDownload, pgReboot, pgUpdate, vbg,
          vlayout1, vlayout2, vlayout3, vlayout4, vlayout41, vtxt1);
    }
    // Only reached by a break. getResourceName expands the failing ID to package:type/entry; for
    // example, a missing pg_reboot gives a message ending in ":id/pg_reboot". Only the first
    // missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
