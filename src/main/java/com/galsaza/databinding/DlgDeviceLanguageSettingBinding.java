/*
 * Holds typed references to the views of one inflated dialog layout: two buttons, a radio group
 * with two radio buttons, and two text views. Callers either call inflate, which builds the layout
 * and passes its root to bind, or pass an already inflated root straight to bind. bind returns an
 * instance only when all seven views are found under the root. Otherwise it throws, so the public
 * fields never need null checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgDeviceLanguageSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button lanCancel;

  @NonNull
  public final Button lanConfirm;

  @NonNull
  public final RadioGroup lanGroup;

  @NonNull
  public final RadioButton lanGroupCh;

  @NonNull
  public final RadioButton lanGroupEn;

  @NonNull
  public final TextView lanGroupLabel;

  @NonNull
  public final TextView vtitle;

  /**
   * Private, so the only way to build an instance is through bind, which checks every argument
   * first.
   */
  private DlgDeviceLanguageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull Button lanCancel, @NonNull Button lanConfirm, @NonNull RadioGroup lanGroup,
      @NonNull RadioButton lanGroupCh, @NonNull RadioButton lanGroupEn,
      @NonNull TextView lanGroupLabel, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.lanCancel = lanCancel;
    this.lanConfirm = lanConfirm;
    this.lanGroup = lanGroup;
    this.lanGroupCh = lanGroupCh;
    this.lanGroupEn = lanGroupEn;
    this.lanGroupLabel = lanGroupLabel;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDeviceLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDeviceLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView by hand makes inflate return the layout's own root instead
    // of parent, which is what bind must search; parent still supplies layout params. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dlg_device_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDeviceLanguageSettingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    // A failed lookup breaks out of this labeled block to the error code below, skipping the
    // constructor; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.lan_cancel;
      Button lanCancel = (Button) rootView.findViewById(id);
      if (lanCancel == null) {
        break missingId;
      }

      id = R.id.lan_confirm;
      Button lanConfirm = (Button) rootView.findViewById(id);
      if (lanConfirm == null) {
        break missingId;
      }

      id = R.id.lan_group;
      RadioGroup lanGroup = (RadioGroup) rootView.findViewById(id);
      if (lanGroup == null) {
        break missingId;
      }

      // Lookups stop at the first miss, so if both lan_group_ch and vtitle were absent, id still
      // holds R.id.lan_group_ch and only that name is reported.
      id = R.id.lan_group_ch;
      RadioButton lanGroupCh = (RadioButton) rootView.findViewById(id);
      if (lanGroupCh == null) {
        break missingId;
      }

      id = R.id.lan_group_en;
      RadioButton lanGroupEn = (RadioButton) rootView.findViewById(id);
      if (lanGroupEn == null) {
        break missingId;
      }

      id = R.id.lan_group_label;
      TextView lanGroupLabel = (TextView) rootView.findViewById(id);
      if (lanGroupLabel == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = (TextView) rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout, even
      // when all children were found.
      return new DlgDeviceLanguageSettingBinding((LinearLayout) rootView, lanCancel, lanConfirm,
          lanGroup, lanGroupCh, lanGroupEn, lanGroupLabel, vtitle);
    }
    // getResourceName turns the int id into its full resource name, ending for example in
    // id/lan_cancel, so the message names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
