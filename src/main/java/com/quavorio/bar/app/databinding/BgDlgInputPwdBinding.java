/*
 * Turns the bg_dlg_input_pwd layout into an object of typed view references. Both inflate
 * overloads load that layout and pass its root to bind, which looks up six descendants by id and
 * throws if any is absent. bind can also be called directly on a root inflated elsewhere. The
 * object keeps no state beyond those references, so its public fields are read after a factory
 * returns.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class BgDlgInputPwdBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts its argument to RelativeLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etPasswd;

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
   * Private so every instance comes from bind after its null checks, which is what backs the
   * NonNull marks on the fields.
   */
  private BgDlgInputPwdBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPasswd,
      @NonNull ToggleButton pwdShower, @NonNull RelativeLayout relayoutPwd,
      @NonNull TextView title, @NonNull Button vcancel, @NonNull Button vconfirm) {
    this.rootView = rootView;
    this.etPasswd = etPasswd;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgDlgInputPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below, so bind gets the
    // layout's own root rather than the parent. A non-null parent still supplies layout params.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bg_dlg_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgDlgInputPwdBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    missingId: {
      id = R.id.et_passwd;
      EditText etPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.relayout_pwd;
      RelativeLayout relayoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (relayoutPwd == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcancel;
      Button vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      return new BgDlgInputPwdBinding((RelativeLayout) rootView, etPasswd, pwdShower, relayoutPwd,
          title, vcancel, vconfirm);
    }
    // Reached only through a break, so id holds the lookup that failed. A layout lacking
    // pwd_shower, for example, gives a message ending in id/pwd_shower.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
