/*
 * Gives typed access to the views of the frag_account_sign_up layout, whose root must be a
 * LinearLayout. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up a sign-up button, email and username fields, a logo, a warning text, a username
 * container and a header, and stores them in one immutable instance. The header is kept as the
 * binding returned by ItemNavigationBarIotBinding.bind. If any lookup finds nothing, a
 * NullPointerException naming the absent id is thrown.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragAccountSignUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView txtWarning;

  @NonNull
  public final RelativeLayout usernameLayout;

  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountSignUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignUp,
      @NonNull EditText editEmail, @NonNull EditText editUsername, @NonNull ImageView imageLogo,
      @NonNull TextView txtWarning, @NonNull RelativeLayout usernameLayout,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.editEmail = editEmail;
    this.editUsername = editUsername;
    this.imageLogo = imageLogo;
    this.txtWarning = txtWarning;
    this.usernameLayout = usernameLayout;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated with attachToRoot false, so the call returns the root View
    // itself and parent only supplies layout params; attaching happens by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_account_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountSignUpBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks out with id still holding
    // the missing view's id and never reaches the constructor.
    missingId: {
      id = R.id.btn_sign_up;
      Button btnSignUp = (Button) rootView.findViewById(id);
      if (btnSignUp == null) {
        break missingId;
      }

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

      id = R.id.image_logo;
      ImageView imageLogo = (ImageView) rootView.findViewById(id);
      if (imageLogo == null) {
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
      // Reached only after the header view is found, so the nested bind never receives null.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragAccountSignUpBinding((LinearLayout) rootView, btnSignUp, editEmail,
          editUsername, imageLogo, txtWarning, usernameLayout, binding_vheader);
    }
    // Example: if edit_username is absent, the first two lookups succeed, id stays
    // R.id.edit_username, and getResourceName turns it into its full package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
