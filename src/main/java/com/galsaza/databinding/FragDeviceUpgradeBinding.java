/*
 * Wraps a view tree inflated from the frag_device_upgrade layout. It looks up twenty-three views
 * by id, plus the root, once, and keeps them in final fields so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which is the only path to the private
 * constructor; bind can also be called directly on a tree inflated elsewhere. The root must be a
 * LinearLayout and every looked-up id must be present, otherwise bind throws before any binding
 * exists. The root is stored twice, as rootView and as the public context field.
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

public final class FragDeviceUpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as context, because bind passes the cast root for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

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
   * Private, so instances come only from bind after every lookup has succeeded; it only stores
   * references and checks nothing itself.
   */
  private FragDeviceUpgradeBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayout context, @NonNull TextView hint, @NonNull Button idBtnFinish,
      @NonNull LinearLayout idDownloadLayout, @NonNull ImageView idImgDownload,
      @NonNull ImageView idImgReboot, @NonNull ImageView idImgUpdate,
      @NonNull ProgressWheel idProgresswheel, @NonNull LinearLayout idRebootLayout,
      @NonNull AutofitTextView idTxtDownload, @NonNull TextView idTxtDownloadPrecent,
      @NonNull AutofitTextView idTxtReboot, @NonNull TextView idTxtRebootPrecent,
      @NonNull AutofitTextView idTxtUpdate, @NonNull TextView idTxtUpdatePrecent,
      @NonNull LinearLayout idUpdateLayout, @NonNull ImageView vbg,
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
    this.vbg = vbg;
    this.vlayout1 = vlayout1;
    this.vlayout2 = vlayout2;
    this.vlayout3 = vlayout3;
    this.vlayout4 = vlayout4;
    this.vlayout41 = vlayout41;
    this.vtxt1 = vtxt1;
  }

  /**
   * Returns the exact view handed to bind, or created by inflate, typed as LinearLayout because
   * bind casts it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so parent is used only to build the root's layout params and the
   * inflater returns the layout's own root rather than parent, which is what bind needs. The root
   * is then added by hand when asked. If attachToParent is true, parent must be non-null or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static FragDeviceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_device_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Looks each id up under rootView in a fixed order and stops at the first absent one, so only
   * that id is reported even if several are missing. On success every field is non-null. A root
   * that is not a LinearLayout throws ClassCastException at the context cast, but only once
   * btn_back has been found; if btn_back is also missing, its NullPointerException comes first.
   */
  @NonNull
  public static FragDeviceUpgradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Each id is written into id before its lookup, so at any break id names the view that was
      // just found missing.
      id = R.id.btn_back;
      // The generic findViewById result is cast to the declared type on assignment, so a view with
      // this id but another class throws ClassCastException instead of reaching the null check;
      // the same holds for every lookup below.
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The root doubles as context, and this cast is where a wrongly typed root first fails.
      LinearLayout context = (LinearLayout) rootView;

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.id_btn_finish;
      Button idBtnFinish = rootView.findViewById(id);
      if (idBtnFinish == null) {
        break missingId;
      }

      id = R.id.id_download_layout;
      LinearLayout idDownloadLayout = rootView.findViewById(id);
      if (idDownloadLayout == null) {
        break missingId;
      }

      id = R.id.id_img_download;
      ImageView idImgDownload = rootView.findViewById(id);
      if (idImgDownload == null) {
        break missingId;
      }

      id = R.id.id_img_reboot;
      ImageView idImgReboot = rootView.findViewById(id);
      if (idImgReboot == null) {
        break missingId;
      }

      id = R.id.id_img_update;
      ImageView idImgUpdate = rootView.findViewById(id);
      if (idImgUpdate == null) {
        break missingId;
      }

      id = R.id.id_progresswheel;
      ProgressWheel idProgresswheel = rootView.findViewById(id);
      if (idProgresswheel == null) {
        break missingId;
      }

      id = R.id.id_reboot_layout;
      LinearLayout idRebootLayout = rootView.findViewById(id);
      if (idRebootLayout == null) {
        break missingId;
      }

      id = R.id.id_txt_download;
      AutofitTextView idTxtDownload = rootView.findViewById(id);
      if (idTxtDownload == null) {
        break missingId;
      }

      id = R.id.id_txt_download_precent;
      TextView idTxtDownloadPrecent = rootView.findViewById(id);
      if (idTxtDownloadPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot;
      AutofitTextView idTxtReboot = rootView.findViewById(id);
      if (idTxtReboot == null) {
        break missingId;
      }

      id = R.id.id_txt_reboot_precent;
      TextView idTxtRebootPrecent = rootView.findViewById(id);
      if (idTxtRebootPrecent == null) {
        break missingId;
      }

      id = R.id.id_txt_update;
      AutofitTextView idTxtUpdate = rootView.findViewById(id);
      if (idTxtUpdate == null) {
        break missingId;
      }

      id = R.id.id_txt_update_precent;
      TextView idTxtUpdatePrecent = rootView.findViewById(id);
      if (idTxtUpdatePrecent == null) {
        break missingId;
      }

      id = R.id.id_update_layout;
      LinearLayout idUpdateLayout = rootView.findViewById(id);
      if (idUpdateLayout == null) {
        break missingId;
      }

      id = R.id.vbg;
      ImageView vbg = rootView.findViewById(id);
      if (vbg == null) {
        break missingId;
      }

      id = R.id.vlayout1;
      RelativeLayout vlayout1 = rootView.findViewById(id);
      if (vlayout1 == null) {
        break missingId;
      }

      id = R.id.vlayout2;
      RelativeLayout vlayout2 = rootView.findViewById(id);
      if (vlayout2 == null) {
        break missingId;
      }

      id = R.id.vlayout3;
      RelativeLayout vlayout3 = rootView.findViewById(id);
      if (vlayout3 == null) {
        break missingId;
      }

      id = R.id.vlayout4;
      RelativeLayout vlayout4 = rootView.findViewById(id);
      if (vlayout4 == null) {
        break missingId;
      }

      // The layout id vlayout4_1 is stored in the field vlayout41.
      id = R.id.vlayout4_1;
      LinearLayout vlayout41 = rootView.findViewById(id);
      if (vlayout41 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = rootView.findViewById(id);
      if (vtxt1 == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast again here for
      // rootView.
      return new FragDeviceUpgradeBinding((LinearLayout) rootView, btnBack, context, hint,
          idBtnFinish, idDownloadLayout, idImgDownload, idImgReboot, idImgUpdate, idProgresswheel,
          idRebootLayout, idTxtDownload, idTxtDownloadPrecent, idTxtReboot, idTxtRebootPrecent,
          idTxtUpdate, idTxtUpdatePrecent, idUpdateLayout, vbg, vlayout1, vlayout2, vlayout3,
          vlayout4, vlayout41, vtxt1);
    }
    // Turns the numeric id into its full resource name, of the form package:id/btn_back when
    // btn_back is missing, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked NullPointerException, so callers need no try block; the message is the
    // fixed prefix followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
