/*
 * Binds a fullscreen dialog layout and checks that every view it needs is present: an image
 * button, two divider views, a label, a nested layout, an edit text, a description text, and an
 * included header. Callers get an instance from inflate, which passes the new root to bind, or
 * from bind on a root they already have. The header is not kept as a raw view. Its root is handed
 * to ItemNavigationBarBinding.bind, and the resulting nested binding is stored, so code reaches
 * the header's children through vheader's own fields.
 */
package com.galsaza.databinding;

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

import com.galsaza.R;

public final class DlgDevicePasswordSettingFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton cleartextPassword;

  @NonNull
  public final View divide1;

  @NonNull
  public final View divide2;

  @NonNull
  public final TextView pwdGroupLabel;

  @NonNull
  public final LinearLayout pwdGroupPwdbox;

  @NonNull
  public final EditText pwdInputer;

  @NonNull
  public final TextView textviewDescription;

  /**
   * Holds a nested binding, not a view; the header's root view is that binding's getRoot().
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private DlgDevicePasswordSettingFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton cleartextPassword, @NonNull View divide1, @NonNull View divide2,
      @NonNull TextView pwdGroupLabel, @NonNull LinearLayout pwdGroupPwdbox,
      @NonNull EditText pwdInputer, @NonNull TextView textviewDescription,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.cleartextPassword = cleartextPassword;
    this.divide1 = divide1;
    this.divide2 = divide2;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgDevicePasswordSettingFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than parent; the manual
    // addView then attaches it. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dlg_device_password_setting_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgDevicePasswordSettingFullscreenBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      id = R.id.cleartext_password;
      ImageButton cleartextPassword = (ImageButton) rootView.findViewById(id);
      if (cleartextPassword == null) {
        break missingId;
      }

      // divide_1 and divide_2 are taken as plain View with no cast, so any view type at those ids
      // is accepted.
      id = R.id.divide_1;
      View divide1 = rootView.findViewById(id);
      if (divide1 == null) {
        break missingId;
      }

      id = R.id.divide_2;
      View divide2 = rootView.findViewById(id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.pwd_group_label;
      TextView pwdGroupLabel = (TextView) rootView.findViewById(id);
      if (pwdGroupLabel == null) {
        break missingId;
      }

      id = R.id.pwd_group_pwdbox;
      LinearLayout pwdGroupPwdbox = (LinearLayout) rootView.findViewById(id);
      if (pwdGroupPwdbox == null) {
        break missingId;
      }

      id = R.id.pwd_inputer;
      EditText pwdInputer = (EditText) rootView.findViewById(id);
      if (pwdInputer == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = (TextView) rootView.findViewById(id);
      if (textviewDescription == null) {
        break missingId;
      }

      // Only the include's root is checked here; its children are checked by
      // ItemNavigationBarBinding.bind, and any exception from there propagates out of this bind
      // with no outer binding created.
      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires the bound root to be a LinearLayout, otherwise ClassCastException is
      // thrown after all lookups have passed.
      return new DlgDevicePasswordSettingFullscreenBinding((LinearLayout) rootView,
          cleartextPassword, divide1, divide2, pwdGroupLabel, pwdGroupPwdbox, pwdInputer,
          textviewDescription, binding_vheader);
    }
    // id still holds the last id tried, which is the first one not found in lookup order; for
    // example, a missing pwd_inputer yields a name ending in id/pwd_inputer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
