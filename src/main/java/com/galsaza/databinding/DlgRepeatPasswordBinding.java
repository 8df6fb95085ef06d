/*
 * Wraps the views of the dlg_repeat_password layout so callers reach its two buttons, text field,
 * checkbox and title through typed final fields instead of repeated lookups. Callers either
 * inflate the layout, which parses it and hands the resulting root to bind, or call bind directly
 * on a root they already hold. Both paths end in the private constructor, so every instance holds
 * non-null references. bind throws an exception naming the first absent view ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgRepeatPasswordBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which narrows the ViewBinding
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button upnpCancel;

  @NonNull
  public final Button upnpConfirm;

  @NonNull
  public final EditText upnpPsdInputer;

  @NonNull
  public final CheckBox upnpPwdHide;

  @NonNull
  public final TextView vtitle;

  private DlgRepeatPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button upnpCancel,
      @NonNull Button upnpConfirm, @NonNull EditText upnpPsdInputer,
      @NonNull CheckBox upnpPwdHide, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.upnpCancel = upnpCancel;
    this.upnpConfirm = upnpConfirm;
    this.upnpPsdInputer = upnpPsdInputer;
    this.upnpPwdHide = upnpPwdHide;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgRepeatPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to produce layout
    // parameters from, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRepeatPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes yield matching layout parameters;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dlg_repeat_password, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRepeatPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, and the first null result breaks out of
    // this block, so id names exactly that view and later lookups are skipped.
    missingId: {
      id = R.id.upnp_cancel;
      Button upnpCancel = rootView.findViewById(id);
      if (upnpCancel == null) {
        break missingId;
      }

      id = R.id.upnp_confirm;
      Button upnpConfirm = rootView.findViewById(id);
      if (upnpConfirm == null) {
        break missingId;
      }

      id = R.id.upnp_psd_inputer;
      EditText upnpPsdInputer = rootView.findViewById(id);
      if (upnpPsdInputer == null) {
        break missingId;
      }

      id = R.id.upnp_pwd_hide;
      CheckBox upnpPwdHide = rootView.findViewById(id);
      if (upnpPwdHide == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type throws
      // ClassCastException even when all five IDs are found.
      return new DlgRepeatPasswordBinding((LinearLayout) rootView, upnpCancel, upnpConfirm,
          upnpPsdInputer, upnpPwdHide, vtitle);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
