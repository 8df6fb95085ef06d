/*
 * Binds the frag_account_reset_password_default layout, whose root is a RelativeLayout holding a
 * next button, a password field, a toggle, a logo, a line image, two text labels and a nested
 * header binding. Inflation feeds bind, which searches eight ids in a fixed order and stops at the
 * first one absent. Only when all are found does it call the private constructor. getRoot returns
 * the same root object that bind received.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAccountResetPasswordDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ToggleButton hidePwd;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtPasswordHint;

  /**
   * Holds the nested binding for the header rather than the header view, so its children are
   * reached one level down.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountResetPasswordDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText editPwd, @NonNull ToggleButton hidePwd,
      @NonNull ImageView imageLogo, @NonNull ImageView ivLine1, @NonNull TextView txtHint,
      @NonNull TextView txtPasswordHint, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editPwd = editPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.txtHint = txtHint;
    this.txtPasswordHint = txtPasswordHint;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountResetPasswordDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountResetPasswordDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the root's XML layout params be read
    // from it. If attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.frag_account_reset_password_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountResetPasswordDefaultBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is declared outside the block, so its last value survives a break and can
    // name the view that was not found.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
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

      id = R.id.txt_hint;
      TextView txtHint = rootView.findViewById(id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_password_hint;
      TextView txtPasswordHint = rootView.findViewById(id);
      if (txtPasswordHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after every direct lookup succeeds, including the one for vheader itself.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragAccountResetPasswordDefaultBinding((RelativeLayout) rootView, btnNext, editPwd,
          hidePwd, imageLogo, ivLine1, txtHint, txtPasswordHint, binding_vheader);
    }
    // A missing iv_line1 leaves id equal to R.id.iv_line1, so getResourceName returns a
    // package:id/iv_line1 name, which is appended to the fixed prefix before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
