/*
 * Binds R.layout.frag_niheartradio_login: a RelativeLayout root holding a body RelativeLayout, a
 * Button, two EditTexts each with its own RelativeLayout, a plain View and an ImageView. bind is
 * called directly and also by FragNiheartradioLoginRequestPageBinding.bind, which passes it only
 * the subtree with id login. That subtree must therefore contain all eight ids and itself be a
 * RelativeLayout. Lookups run in a fixed order and stop at the first absent id with a
 * NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class FragNiheartradioLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final Button btnIheartLogin;

  @NonNull
  public final EditText iheartAccontEdit;

  @NonNull
  public final RelativeLayout iheartAccountRelative;

  @NonNull
  public final EditText iheartPasswordEdit;

  @NonNull
  public final RelativeLayout iheartPawwordRelative;

  @NonNull
  public final View iheartXiahua;

  @NonNull
  public final ImageView pwVisibility;

  /**
   * Three of these parameters are RelativeLayout and two are EditText, so swapping same-typed
   * arguments in the call from bind would compile and attach fields to the wrong views.
   */
  private FragNiheartradioLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout body, @NonNull Button btnIheartLogin,
      @NonNull EditText iheartAccontEdit, @NonNull RelativeLayout iheartAccountRelative,
      @NonNull EditText iheartPasswordEdit, @NonNull RelativeLayout iheartPawwordRelative,
      @NonNull View iheartXiahua, @NonNull ImageView pwVisibility) {
    this.rootView = rootView;
    this.body = body;
    this.btnIheartLogin = btnIheartLogin;
    this.iheartAccontEdit = iheartAccontEdit;
    this.iheartAccountRelative = iheartAccountRelative;
    this.iheartPasswordEdit = iheartPasswordEdit;
    this.iheartPawwordRelative = iheartPawwordRelative;
    this.iheartXiahua = iheartXiahua;
    this.pwVisibility = pwVisibility;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; the parent passed to the inflater only supplies layout
    // params, and attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.frag_niheartradio_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.body;
      RelativeLayout body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_iheart_login;
      Button btnIheartLogin = rootView.findViewById(id);
      if (btnIheartLogin == null) {
        break missingId;
      }

      id = R.id.iheart_accont_edit;
      EditText iheartAccontEdit = rootView.findViewById(id);
      if (iheartAccontEdit == null) {
        break missingId;
      }

      id = R.id.iheart_account_relative;
      RelativeLayout iheartAccountRelative = rootView.findViewById(id);
      if (iheartAccountRelative == null) {
        break missingId;
      }

      id = R.id.iheart_password_edit;
      // EditText is the inferred type here; a view with this id of another class throws
      // ClassCastException at this assignment instead of returning null.
      EditText iheartPasswordEdit = rootView.findViewById(id);
      if (iheartPasswordEdit == null) {
        break missingId;
      }

      id = R.id.iheart_pawword_relative;
      RelativeLayout iheartPawwordRelative = rootView.findViewById(id);
      if (iheartPawwordRelative == null) {
        break missingId;
      }

      id = R.id.iheart_xiahua;
      View iheartXiahua = rootView.findViewById(id);
      if (iheartXiahua == null) {
        break missingId;
      }

      id = R.id.pw_visibility;
      // pw_visibility is the last id checked, so a layout missing several ids reports only the
      // earliest in this sequence; for example, a missing body is reported before a missing
      // pw_visibility.
      ImageView pwVisibility = rootView.findViewById(id);
      if (pwVisibility == null) {
        break missingId;
      }

      // When this bind is called from the login-request binding, rootView is the view with id
      // login, so that view must be a RelativeLayout for this cast to succeed.
      return new FragNiheartradioLoginBinding((RelativeLayout) rootView, body, btnIheartLogin,
          iheartAccontEdit, iheartAccountRelative, iheartPasswordEdit, iheartPawwordRelative,
          iheartXiahua, pwVisibility);
    }
    // The message names only the first missing view, because the break leaves the block at the
    // first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
