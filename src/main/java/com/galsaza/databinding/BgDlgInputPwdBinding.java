/*
 * Binds the bg_dlg_input_pwd dialog layout: an EditText, a ToggleButton, an inner RelativeLayout,
 * a title, and cancel and confirm buttons in a LinearLayout row, all under a RelativeLayout root.
 * Both inflate overloads produce the tree and pass it to bind, which resolves all seven children
 * by ID and builds the binding only if none is missing, else throws a NullPointerException naming
 * the missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class BgDlgInputPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPasswd;

  @NonNull
  public final LinearLayout layoutTwoBtn;

  /**
   * Typed as ToggleButton, so callers can read its checked state without casting.
   */
  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout relayoutPwd;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  /**
   * Private constructor; instances come only from bind, where each argument has passed a null
   * check.
   */
  private BgDlgInputPwdBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPasswd,
      @NonNull LinearLayout layoutTwoBtn, @NonNull ToggleButton pwdShower,
      @NonNull RelativeLayout relayoutPwd, @NonNull TextView title, @NonNull Button vcancel,
      @NonNull Button vconfirm) {
    this.rootView = rootView;
    this.etPasswd = etPasswd;
    this.layoutTwoBtn = layoutTwoBtn;
    this.pwdShower = pwdShower;
    this.relayoutPwd = relayoutPwd;
    this.title = title;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgDlgInputPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so layout attributes on the root in XML are not
    // applied; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgDlgInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; attaching is left to the addView call, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bg_dlg_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgDlgInputPwdBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The ID tried last stays in id; e.g. with et_passwd and layout_two_btn found but pwd_shower
    // absent, the message names pwd_shower.
    missingId: {
      id = R.id.et_passwd;
      EditText etPasswd = rootView.findViewById(id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = rootView.findViewById(id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      // A view with this ID that is not a ToggleButton fails the implicit cast with
      // ClassCastException before the null check.
      ToggleButton pwdShower = rootView.findViewById(id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.relayout_pwd;
      RelativeLayout relayoutPwd = rootView.findViewById(id);
      if (relayoutPwd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      return new BgDlgInputPwdBinding((RelativeLayout) rootView, etPasswd, layoutTwoBtn, pwdShower,
          relayoutPwd, title, vcancel, vconfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
