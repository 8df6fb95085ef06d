/*
 * Binds the frag_account_sign_in_default layout, whose RelativeLayout root holds a sign-in button,
 * name and password fields, a toggle, a logo, two line images, a LinearLayout container, four text
 * views and a nested header binding. Every path goes through bind: the inflate overloads build the
 * tree first, then bind checks thirteen ids in a fixed sequence. The first id not found stops the
 * sequence and becomes the error message. Only a full match reaches the private constructor, so a
 * returned instance never has a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAccountSignInDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ToggleButton hidePwd;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  /**
   * A LinearLayout inside the root. findViewById searches all descendants, so views nested under
   * it are still found from rootView.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView tvLabelHint;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtSignUp;

  @NonNull
  public final TextView txtWarning;

  /**
   * The header's binding object, built from the vheader view after all other lookups pass.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountSignInDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSignIn, @NonNull EditText editName, @NonNull EditText editPwd,
      @NonNull ToggleButton hidePwd, @NonNull ImageView imageLogo, @NonNull ImageView ivLine1,
      @NonNull ImageView ivLine2, @NonNull LinearLayout layout1, @NonNull TextView tvLabelHint,
      @NonNull TextView txtForgotPassword, @NonNull TextView txtSignUp, @NonNull TextView txtWarning,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.editName = editName;
    this.editPwd = editPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.layout1 = layout1;
    this.tvLabelHint = tvLabelHint;
    this.txtForgotPassword = txtForgotPassword;
    this.txtSignUp = txtSignUp;
    this.txtWarning = txtWarning;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountSignInDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent, for when the caller adds the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountSignInDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.frag_account_sign_in_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountSignInDefaultBinding bind(@NonNull View rootView) {
    int id;
    // With thirteen lookups in sequence, a layout lacking both tv_label_hint and txt_warning
    // reports tv_label_hint, since it is checked earlier.
    missingId: {
      id = R.id.btn_sign_in;
      Button btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = rootView.findViewById(id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.hide_pwd;
      ToggleButton hidePwd = rootView.findViewById(id);
      if (hidePwd == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.iv_line1;
      ImageView ivLine1 = rootView.findViewById(id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.iv_line2;
      ImageView ivLine2 = rootView.findViewById(id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      // The id is layout_1 while the field is layout1; the id constant keeps the underscore.
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.tv_label_hint;
      TextView tvLabelHint = rootView.findViewById(id);
      if (tvLabelHint == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      TextView txtForgotPassword = rootView.findViewById(id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_sign_up;
      TextView txtSignUp = rootView.findViewById(id);
      if (txtSignUp == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      TextView txtWarning = rootView.findViewById(id);
      if (txtWarning == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // Fourteen arguments, with the root cast to RelativeLayout. The order must match the
      // constructor, since same-typed views such as the three ImageViews or four TextViews would
      // be swapped silently if reordered.
      return new FragAccountSignInDefaultBinding((RelativeLayout) rootView, btnSignIn, editName,
          editPwd, hidePwd, imageLogo, ivLine1, ivLine2, layout1, tvLabelHint, txtForgotPassword,
          txtSignUp, txtWarning, binding_vheader);
    }
    // Builds the message only on failure, so the resource name lookup costs nothing when every
    // view is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
