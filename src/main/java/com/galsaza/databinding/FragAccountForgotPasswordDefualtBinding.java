/*
 * Gives typed access to the frag_account_forgot_password_defualt layout, whose root is a
 * RelativeLayout holding a button, a text field, two images, a label and a nested header binding.
 * Inflation and binding follow one path: inflate creates the tree, and bind checks six ids in a
 * fixed order before it builds the instance. A partly filled object is never returned.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAccountForgotPasswordDefualtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final TextView txtEmailLabel;

  /**
   * Wraps the view found under id vheader in its own binding; callers use this object, not a raw
   * View.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountForgotPasswordDefualtBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText editName, @NonNull ImageView imageLogo,
      @NonNull ImageView ivLine1, @NonNull TextView txtEmailLabel,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editName = editName;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.txtEmailLabel = txtEmailLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountForgotPasswordDefualtBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params from the XML have nothing to resolve against,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountForgotPasswordDefualtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_account_forgot_password_defualt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountForgotPasswordDefualtBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still
    // holding the id that failed, so one throw serves every view.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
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

      id = R.id.txt_email_label;
      TextView txtEmailLabel = rootView.findViewById(id);
      if (txtEmailLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragAccountForgotPasswordDefualtBinding((RelativeLayout) rootView, btnNext,
          editName, imageLogo, ivLine1, txtEmailLabel, binding_vheader);
    }
    // getResourceName gives the package:type/entry form, so a missing iv_line1 yields a message
    // ending in id/iv_line1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
