/*
 * Binds the frag_niheartradio_sign_up layout, whose root is a LinearLayout, to typed fields for
 * its edit fields, radio controls, checkbox, labels and header. inflate creates the tree and calls
 * bind. bind checks thirteen child ids in a fixed order, stops at the first absent one and throws
 * with that view's resource name. If every view is found, it calls the private constructor with
 * all of them. Each field is final and set once, so one instance always refers to the single view
 * tree it was bound to.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragNiheartradioSignUpBinding implements ViewBinding {
  /**
   * bind's final cast throws ClassCastException unless the layout's root is a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * This class only holds the reference; it reads and checks no text from this or any other edit
   * field.
   */
  @NonNull
  public final EditText etBirthYear;

  @NonNull
  public final EditText etZipCode;

  @NonNull
  public final EditText iheartAccontEdit;

  @NonNull
  public final EditText iheartPasswordEdit;

  /**
   * radioFemale and radioMale are held apart from vradioGroup; whether they sit inside that group
   * is set by the layout and is not checked here.
   */
  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final RadioGroup vradioGroup;

  /**
   * Parameters follow the alphabetical order of the ids, and bind must match them by position.
   * Several share a type, so swapping two EditText arguments would compile and silently mislabel
   * the fields.
   */
  private FragNiheartradioSignUpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout body,
      @NonNull Button btnSignIn, @NonNull CheckBox cbAgree, @NonNull EditText etBirthYear,
      @NonNull EditText etZipCode, @NonNull EditText iheartAccontEdit,
      @NonNull EditText iheartPasswordEdit, @NonNull RadioButton radioFemale,
      @NonNull RadioButton radioMale, @NonNull TextView tvAgree, @NonNull TextView tvLabel,
      @NonNull ItemNavigationBarBinding vheader, @NonNull RadioGroup vradioGroup) {
    this.rootView = rootView;
    this.body = body;
    this.btnSignIn = btnSignIn;
    this.cbAgree = cbAgree;
    this.etBirthYear = etBirthYear;
    this.etZipCode = etZipCode;
    this.iheartAccontEdit = iheartAccontEdit;
    this.iheartPasswordEdit = iheartPasswordEdit;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.tvAgree = tvAgree;
    this.tvLabel = tvLabel;
    this.vheader = vheader;
    this.vradioGroup = vradioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attaching is false, so inflate returns the
    // layout's own root for bind.
    View root = inflater.inflate(R.layout.frag_niheartradio_sign_up, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioSignUpBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it on the missing view. For example, if
    // et_zip_code is absent, body, btn_sign_in, cb_agree and et_birth_year are found, id is left
    // at R.id.et_zip_code, and the message names it.
    missingId: {
      id = R.id.body;
      LinearLayout body = (LinearLayout) rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      Button btnSignIn = (Button) rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = (CheckBox) rootView.findViewById(id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_birth_year;
      EditText etBirthYear = (EditText) rootView.findViewById(id);
      if (etBirthYear == null) {
        break missingId;
      }

      id = R.id.et_zip_code;
      EditText etZipCode = (EditText) rootView.findViewById(id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.iheart_accont_edit;
      EditText iheartAccontEdit = (EditText) rootView.findViewById(id);
      if (iheartAccontEdit == null) {
        break missingId;
      }

      id = R.id.iheart_password_edit;
      EditText iheartPasswordEdit = (EditText) rootView.findViewById(id);
      if (iheartPasswordEdit == null) {
        break missingId;
      }

      id = R.id.radio_female;
      RadioButton radioFemale = (RadioButton) rootView.findViewById(id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_male;
      RadioButton radioMale = (RadioButton) rootView.findViewById(id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = (TextView) rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound by its own binding class before vradio_group is checked, so a failure
      // there comes first.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vradio_group;
      RadioGroup vradioGroup = (RadioGroup) rootView.findViewById(id);
      if (vradioGroup == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups have succeeded.
      return new FragNiheartradioSignUpBinding((LinearLayout) rootView, body, btnSignIn, cbAgree,
          etBirthYear, etZipCode, iheartAccontEdit, iheartPasswordEdit, radioFemale, radioMale,
          tvAgree, tvLabel, binding_vheader, vradioGroup);
    }
    // Only a break reaches this line. The numeric id becomes a package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
