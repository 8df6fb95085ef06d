/*
 * Builds a view binding for the dlg_device_language_setting layout, either by inflating it or by
 * wrapping a view that was already inflated from it. Both inflate overloads end in bind. bind
 * looks up the two buttons, the radio group, the group's two radio buttons and the title text view
 * by id under the root. It then either builds the object or throws, naming the first id it could
 * not find. The fields are final, so the binding keeps the same views for as long as it lives.
 */
package com.quavorio.bar.app.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DlgDeviceLanguageSettingBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the root to that type, so a root of any other class
   * fails with ClassCastException.
   */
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
  public final TextView vtitle;

  private DlgDeviceLanguageSettingBinding(@NonNull LinearLayout rootView, @NonNull Button lanCancel,
      @NonNull Button lanConfirm, @NonNull RadioGroup lanGroup, @NonNull RadioButton lanGroupCh,
      @NonNull RadioButton lanGroupEn, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.lanCancel = lanCancel;
    this.lanConfirm = lanConfirm;
    this.lanGroup = lanGroup;
    this.lanGroupCh = lanGroupCh;
    this.lanGroupEn = lanGroupEn;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDeviceLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDeviceLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind needs; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.dlg_device_language_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDeviceLanguageSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a failed lookup it already holds that view's id
      // when control reaches the throw.
      id = R.id.lan_cancel;
      Button lanCancel = ViewBindings.findChildViewById(rootView, id);
      if (lanCancel == null) {
        break missingId;
      }

      id = R.id.lan_confirm;
      Button lanConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lanConfirm == null) {
        break missingId;
      }

      id = R.id.lan_group;
      RadioGroup lanGroup = ViewBindings.findChildViewById(rootView, id);
      if (lanGroup == null) {
        break missingId;
      }

      id = R.id.lan_group_ch;
      RadioButton lanGroupCh = ViewBindings.findChildViewById(rootView, id);
      if (lanGroupCh == null) {
        break missingId;
      }

      id = R.id.lan_group_en;
      RadioButton lanGroupEn = ViewBindings.findChildViewById(rootView, id);
      if (lanGroupEn == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = ViewBindings.findChildViewById(rootView, id);
      if (vtitle == null) {
        break missingId;
      }

      return new DlgDeviceLanguageSettingBinding((LinearLayout) rootView, lanCancel, lanConfirm,
          lanGroup, lanGroupCh, lanGroupEn, vtitle);
    }
    // For example, if lan_group is absent, the lookups stop there, lan_group_ch and lan_group_en
    // are never searched, and the message carries the full package:type/entry name for lan_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
