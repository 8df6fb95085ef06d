/*
 * Gives typed access to the views of the frag_account_sign_up_default layout, whose root must be a
 * RelativeLayout. inflate builds the tree and always ends in bind, which resolves every listed
 * view by id in a fixed order: button, two text fields, an email container, a logo, two line
 * images, a warning text, a username container and a header. The header becomes an
 * ItemNavigationBarIotBinding, so its children are reached through that object. The constructor
 * runs only after every lookup succeeds, so each public field is non-null once an instance exists.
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

public final class FragAccountSignUpDefaultBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot so the caller can attach or show the whole
   * layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final TextView txtWarning;

  @NonNull
  public final RelativeLayout usernameLayout;

  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  /**
   * Private, so instances come only from bind after all lookups have passed.
   */
  private FragAccountSignUpDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSignUp, @NonNull EditText editEmail, @NonNull EditText editUsername,
      @NonNull RelativeLayout emailLayout, @NonNull ImageView imageLogo, @NonNull ImageView ivLine1,
      @NonNull ImageView ivLine2, @NonNull TextView txtWarning, @NonNull RelativeLayout usernameLayout,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.editEmail = editEmail;
    this.editUsername = editUsername;
    this.emailLayout = emailLayout;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.txtWarning = txtWarning;
    this.usernameLayout = usernameLayout;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountSignUpDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountSignUpDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_account_sign_up_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountSignUpDefaultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_sign_up;
      // The cast assumes the view with this id is a Button; a different widget type throws
      // ClassCastException instead of the missing-view error.
      Button btnSignUp = (Button) rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing, only the first in the
      // sequence is reported.
      id = R.id.edit_email;
      EditText editEmail = (EditText) rootView.findViewById(id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = (EditText) rootView.findViewById(id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.email_layout;
      RelativeLayout emailLayout = (RelativeLayout) rootView.findViewById(id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = (ImageView) rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.iv_line1;
      ImageView ivLine1 = (ImageView) rootView.findViewById(id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.iv_line2;
      ImageView ivLine2 = (ImageView) rootView.findViewById(id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      TextView txtWarning = (TextView) rootView.findViewById(id);
      if (txtWarning == null) {
        break missingId;
      }

      id = R.id.username_layout;
      RelativeLayout usernameLayout = (RelativeLayout) rootView.findViewById(id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The root cast assumes the layout's top element is a RelativeLayout.
      return new FragAccountSignUpDefaultBinding((RelativeLayout) rootView, btnSignUp, editEmail,
          editUsername, emailLayout, imageLogo, ivLine1, ivLine2, txtWarning, usernameLayout,
          binding_vheader);
    }
    // Example: if iv_line2 is absent, id holds R.id.iv_line2 at the break and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
