package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class DlgDevicePasswordSettingFullscreenBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cleartextPassword;

  @NonNull
  public final TextView pwdGroupLabel;

  @NonNull
  public final LinearLayout pwdGroupPwdbox;

  @NonNull
  public final EditText pwdInputer;

  @NonNull
  public final TextView textviewDescription;

  /**
   * Typed as plain View, so any widget carrying this id is accepted. The narrower lookups, such as
   * EditText, throw ClassCastException when the view with that id is of another class.
   */
  @NonNull
  public final View vheader;

  private DlgDevicePasswordSettingFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cleartextPassword, @NonNull TextView pwdGroupLabel,
      @NonNull LinearLayout pwdGroupPwdbox, @NonNull EditText pwdInputer,
      @NonNull TextView textviewDescription, @NonNull View vheader) {
    this.rootView = rootView;
    this.cleartextPassword = cleartextPassword;
    this.pwdGroupLabel = pwdGroupLabel;
    this.pwdGroupPwdbox = pwdGroupPwdbox;
    this.pwdInputer = pwdInputer;
    this.textviewDescription = textviewDescription;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgDevicePasswordSettingFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDevicePasswordSettingFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout rather than the parent, so bind receives the right
    // view even when attachment is requested.
    View root = inflater.inflate(R.layout.dlg_device_password_setting_fullscreen, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDevicePasswordSettingFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and id is refreshed before each one so that a failure leaves
      // it naming the missing view.
      id = R.id.cleartext_password;
      ImageButton cleartextPassword = ViewBindings.findChildViewById(rootView, id);
      if (cleartextPassword == null) {
        break missingId;
      }

      id = R.id.pwd_group_label;
      TextView pwdGroupLabel = ViewBindings.findChildViewById(rootView, id);
      if (pwdGroupLabel == null) {
        break missingId;
      }

      id = R.id.pwd_group_pwdbox;
      LinearLayout pwdGroupPwdbox = ViewBindings.findChildViewById(rootView, id);
      if (pwdGroupPwdbox == null) {
        break missingId;
      }

      id = R.id.pwd_inputer;
      EditText pwdInputer = ViewBindings.findChildViewById(rootView, id);
      if (pwdInputer == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }

      return new DlgDevicePasswordSettingFullscreenBinding((LinearLayout) rootView,
          cleartextPassword, pwdGroupLabel, pwdGroupPwdbox, pwdInputer, textviewDescription,
          vheader);
    }
    // For example, with pwd_inputer missing, cleartext_password, pwd_group_label and
    // pwd_group_pwdbox are found, the block breaks, and textview_description and vheader are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
