/*
 * Binds the dlg_replace_preset_popup layout, a RelativeLayout root holding two buttons and a
 * label, to typed fields. inflate parses the layout and passes its root to bind. bind resolves the
 * three IDs in order and either builds an instance or throws with the name of the first missing
 * one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgReplacePresetPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button lanCancel;

  @NonNull
  public final Button lanConfirm;

  @NonNull
  public final TextView lanGroupLabel;

  private DlgReplacePresetPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull Button lanCancel, @NonNull Button lanConfirm, @NonNull TextView lanGroupLabel) {
    this.rootView = rootView;
    this.lanCancel = lanCancel;
    this.lanConfirm = lanConfirm;
    this.lanGroupLabel = lanGroupLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgReplacePresetPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgReplacePresetPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false while still passing the parent lets the parent supply layout
    // parameters, while the addView below controls whether the root is attached.
    View root = inflater.inflate(R.layout.dlg_replace_preset_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgReplacePresetPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run lan_cancel, lan_confirm, lan_group_label; if lan_confirm is absent, id still
    // holds its value when the break fires, so the message names lan_confirm, not lan_cancel.
    missingId: {
      id = R.id.lan_cancel;
      Button lanCancel = rootView.findViewById(id);
      if (lanCancel == null) {
        break missingId;
      }

      id = R.id.lan_confirm;
      Button lanConfirm = rootView.findViewById(id);
      if (lanConfirm == null) {
        break missingId;
      }

      id = R.id.lan_group_label;
      TextView lanGroupLabel = rootView.findViewById(id);
      if (lanGroupLabel == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the view handed to bind is not a RelativeLayout.
      return new DlgReplacePresetPopupBinding((RelativeLayout) rootView, lanCancel, lanConfirm,
          lanGroupLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
