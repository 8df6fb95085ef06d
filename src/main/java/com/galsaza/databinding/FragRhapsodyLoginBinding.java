/*
 * Gives typed access to the views of the frag_rhapsody_login layout under a RelativeLayout root:
 * two EditText fields, a LinearLayout, an ImageView, a Button, a TextView and a nested binding for
 * the vheader view. The inflate overloads inflate the layout and hand the result to bind. bind
 * looks up all seven ids under the root in a fixed order and builds the binding only when each is
 * found.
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

public final class FragRhapsodyLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPasswd;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final ImageView pwVisibility;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final TextView vsignup;

  /**
   * Private so instances come only from bind, which has already checked every argument for null.
   */
  private FragRhapsodyLoginBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPasswd,
      @NonNull EditText etUsername, @NonNull LinearLayout layoutInput,
      @NonNull ImageView pwVisibility, @NonNull Button vconfirm,
      @NonNull ItemNavigationBarBinding vheader, @NonNull TextView vsignup) {
    this.rootView = rootView;
    this.etPasswd = etPasswd;
    this.etUsername = etUsername;
    this.layoutInput = layoutInput;
    this.pwVisibility = pwVisibility;
    this.vconfirm = vconfirm;
    this.vheader = vheader;
    this.vsignup = vsignup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRhapsodyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRhapsodyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters for the root
    // while leaving attachment to the addView below. Passing true with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.frag_rhapsody_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRhapsodyLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.et_passwd;
      EditText etPasswd = (EditText) rootView.findViewById(id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = (EditText) rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = (LinearLayout) rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.pw_visibility;
      ImageView pwVisibility = (ImageView) rootView.findViewById(id);
      if (pwVisibility == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = (Button) rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header view is handed to ItemNavigationBarBinding.bind at once, so that call runs
      // before vsignup is checked.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsignup;
      TextView vsignup = (TextView) rootView.findViewById(id);
      if (vsignup == null) {
        break missingId;
      }

      return new FragRhapsodyLoginBinding((RelativeLayout) rootView, etPasswd, etUsername,
          layoutInput, pwVisibility, vconfirm, binding_vheader, vsignup);
    }
    // id still holds the last id tried. For example, if et_passwd and et_username are found but
    // layout_input is not, the message ends in layout_input's full resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
