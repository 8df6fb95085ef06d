/*
 * Gives typed access to the views of the act_device_upgrade layout through one object. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each required child by
 * ID and calls the private constructor only after every lookup succeeds, so every field of a
 * returned object is non-null. If a child is missing, binding stops with an exception that names
 * that child's resource.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.views.view.progress.ProgressWheel;
import com.galsaza.R;

import me.grantland.widget.AutofitTextView;

/**
 * A view Binding object that can be used to access the children of act_device_upgrade.xml.
 */
public final class ActDeviceUpgradeBinding implements ViewBinding {
  /**
   * The view that was handed to bind. getRoot returns it, and the context field holds the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * Not a looked-up child: bind stores the root view itself here, so context and getRoot() refer
   * to one LinearLayout.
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
   * Declared as AutofitTextView rather than TextView, so bind casts the found view to that class;
   * idTxtReboot and idTxtUpdate follow the same rule.
   */
  @NonNull
  public final AutofitTextView idTxtDownload;

  @NonNull
  public final TextView idTxtDownloadPrecent;

  @NonNull
  public final AutofitTextView idTxtReboot;

  @NonNull
  public final TextView idTxtRebootPrecent;

  @NonNull
  public final AutofitTextView idTxtUpdate;

  @NonNull
  public final TextView idTxtUpdatePrecent;

  @NonNull
  public final LinearLayout idUpdateLayout;

  @NonNull
  public final TextView tvLabelHint;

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

  @NonNull
  public final RelativeLayout warnLayout;

  /**
   * Private, so instances come only from bind after it has checked every view; each argument is
   * stored as given.
   */
  private ActDeviceUpgradeBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout context, @NonNull TextView hint, @NonNull Button idBtnFinish,
      @NonNull LinearLayout idDownloadLayout, @NonNull ImageView idImgDownload,
      @NonNull ImageView idImgReboot, @NonNull ImageView idImgUpdate,
      @NonNull ProgressWheel idProgresswheel, @NonNull LinearLayout idRebootLayout,
      @NonNull AutofitTextView idTxtDownload, @NonNull TextView idTxtDownloadPrecent,
      @NonNull AutofitTextView idTxtReboot, @NonNull TextView idTxtRebootPrecent,
      @NonNull AutofitTextView idTxtUpdate, @NonNull TextView idTxtUpdatePrecent,
      @NonNull LinearLayout idUpdateLayout, @NonNull TextView tvLabelHint, @NonNull ImageView vbg,
      @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
      @NonNull RelativeLayout vlayout3, @NonNull RelativeLayout vlayout4,
      @NonNull LinearLayout vlayout41, @NonNull TextView vtxt1,
      @NonNull RelativeLayout warnLayout) {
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
    this.tvLabelHint = tvLabelHint;
    this.vbg = vbg;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vlayout4 = vlayout4;
    this.vlayout41 = vlayout41;
    this.vtxt1 = vtxt1;
    this.warnLayout = warnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached; the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static ActDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout root rather than parent; passing
    // parent still lets the inflater build the root's layout parameters for that container.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_device_upgrade, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActDeviceUpgradeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step sets it before searching, so after a break
    // it still names the view that was not found.
    int id;
    // Labelled block: any failed lookup breaks out to the error code after it, and only a full
    // pass reaches the return inside.
    missingId: {
      id = R.id.btn_back;
      // findViewById searches the root and its descendants. If a view with this ID has another
      // class, the cast throws ClassCastException before the null check is reached.
      Button btnBack = (Button) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The root itself, with no lookup and so no null check. A root that is not a LinearLayout
      // throws ClassCastException here, after btn_back has already been found.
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
      AutofitTextView idTxtDownload = (AutofitTextView) rootView.findViewById(id);
      if (idTxtDownload == null) {
        break missingId;
      }

      id = R.id.id_txt_download_precent;
      TextView idTxtDownloadPrecent = (TextView) rootView.findViewById(id);
      if (idTxtDownloadPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot;
      AutofitTextView idTxtReboot = (AutofitTextView) rootView.findViewById(id);
      if (idTxtReboot == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot_precent;
      TextView idTxtRebootPrecent = (TextView) rootView.findViewById(id);
      if (idTxtRebootPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_update;
      AutofitTextView idTxtUpdate = (AutofitTextView) rootView.findViewById(id);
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

      id = R.id.tv_label_hint;
      TextView tvLabelHint = (TextView) rootView.findViewById(id);
      if (tvLabelHint == null) {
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

      // The ID is vlayout4_1 while the field is vlayout41, because the Java name drops the
      // underscore.
      id = R.id.vlayout4_1;
      LinearLayout vlayout41 = (LinearLayout) rootView.findViewById(id);
      if (vlayout41 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // Last of the 25 lookups; if only this view is absent, the error names warn_layout.
      id = R.id.warn_layout;
      RelativeLayout warnLayout = (RelativeLayout) rootView.findViewById(id);
      if (warnLayout == null) {
        break missingId;
      }

      // Reached only when all 25 lookups passed. The root goes in twice, as rootView and as
      // context, which makes 27 constructor arguments.
      return new ActDeviceUpgradeBinding((LinearLayout) rootView, btnBack, context, hint,
          idBtnFinish, idDownloadLayout, idImgDownload, idImgReboot, idImgUpdate, idProgresswheel,
          idRebootLayout, idTxtDownload, idTxtDownloadPrecent, idTxtReboot, idTxtRebootPrecent,
          idTxtUpdate, idTxtUpdatePrecent, idUpdateLayout, tvLabelHint, vbg, vlayout1, vlayout2,
          vlayout3, vlayout4, vlayout41, vtxt1, warnLayout);
    }
    // Reached only through a break. getResourceName expands the ID to its package:type/entry form;
    // for example, a missing tv_label_hint gives a message ending in ":id/tv_label_hint". Lookups
    // stop at the first failure, so if hint and vtxt1 are both absent, only hint is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, the same type that a null rootView would raise at the first
    // findViewById call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
