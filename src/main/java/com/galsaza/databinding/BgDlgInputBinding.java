/*
 * Binds the bg_dlg_input dialog layout: a title, a message, a text input, a two-button row with
 * cancel and confirm, and an inner dialog container, all under a RelativeLayout root. inflate
 * turns the layout resource into views and calls bind, which must find all seven children by ID
 * before it builds the binding; the first absent one stops the search and is named in a
 * NullPointerException.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class BgDlgInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind resolves it from R.id.et_passwd, the same resource ID BgDlgInputPwdBinding uses; each
   * binding searches only the tree it is given.
   */
  @NonNull
  public final EditText etPasswd;

  @NonNull
  public final RelativeLayout layoutDlg;

  @NonNull
  public final LinearLayout layoutTwoBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  /**
   * Private; only bind creates instances, after checking each argument for null.
   */
  private BgDlgInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etPasswd,
      @NonNull RelativeLayout layoutDlg, @NonNull LinearLayout layoutTwoBtn,
      @NonNull TextView message, @NonNull TextView title, @NonNull Button vcancel,
      @NonNull Button vconfirm) {
    this.rootView = rootView;
    this.etPasswd = etPasswd;
    this.layoutDlg = layoutDlg;
    this.layoutTwoBtn = layoutTwoBtn;
    this.message = message;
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
  public static BgDlgInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgDlgInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so the explicit addView is what attaches
    // it; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.bg_dlg_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgDlgInputBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Seven lookups in order et_passwd, layout_dlg, layout_two_btn, message, title, vcancel,
    // vconfirm; if only vconfirm is missing, six succeed and id is R.id.vconfirm at the throw.
    missingId: {
      id = R.id.et_passwd;
      EditText etPasswd = rootView.findViewById(id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.layout_dlg;
      RelativeLayout layoutDlg = rootView.findViewById(id);
      if (layoutDlg == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = rootView.findViewById(id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vcancel;
      // The result is cast to Button by the assignment, so a differently typed view with this ID
      // throws ClassCastException rather than the missing-view error.
      Button vcancel = rootView.findViewById(id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = rootView.findViewById(id);
      if (vconfirm == null) {
        break missingId;
      }

      return new BgDlgInputBinding((RelativeLayout) rootView, etPasswd, layoutDlg, layoutTwoBtn,
          message, title, vcancel, vconfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
