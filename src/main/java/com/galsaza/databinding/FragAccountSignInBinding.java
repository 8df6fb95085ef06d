/*
 * Binds the frag_account_sign_in layout: a LinearLayout root with a sign-in button, name and
 * password fields, a toggle, a logo, three text views and a nested header binding. inflate creates
 * the tree and delegates to bind, which resolves nine ids in order and builds the instance only if
 * all exist. Otherwise it throws a NullPointerException naming the first missing id. The fields
 * are public and final, so callers read views directly from one fixed instance.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAccountSignInBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows ViewBinding's View return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtSignUp;

  @NonNull
  public final TextView txtWarning;

  /**
   * Holds the header's own binding, created from the vheader view during bind.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountSignInBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignIn,
      @NonNull EditText editName, @NonNull EditText editPwd, @NonNull ToggleButton hidePwd,
      @NonNull ImageView imageLogo, @NonNull TextView txtForgotPassword,
      @NonNull TextView txtSignUp, @NonNull TextView txtWarning,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.editName = editName;
    this.editPwd = editPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.txtForgotPassword = txtForgotPassword;
    this.txtSignUp = txtSignUp;
    this.txtWarning = txtWarning;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes the root's layout params here; the root joins parent solely through
    // addView when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_account_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountSignInBinding bind(@NonNull View rootView) {
    int id;
    // The two EditText lookups share a type but differ by id. Because edit_name is checked before
    // edit_pwd, a layout missing both reports edit_name.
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

      // Argument order must match the constructor's parameters. Several share the TextView or
      // EditText type, so a swap would still compile and bind the wrong views.
      return new FragAccountSignInBinding((LinearLayout) rootView, btnSignIn, editName, editPwd,
          hidePwd, imageLogo, txtForgotPassword, txtSignUp, txtWarning, binding_vheader);
    }
    // Reached only through a break, with id holding the lookup that returned null; its resource
    // name completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
