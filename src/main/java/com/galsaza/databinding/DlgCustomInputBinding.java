/*
 * Binds the dlg_custom_input layout to typed fields under a RelativeLayout root. The fields cover
 * an EditText, an icon, a title, a message text, cancel and confirm buttons, and their containing
 * layouts. Both inflate overloads delegate to bind. bind checks nine IDs in order and either
 * builds the binding or throws an error naming the first view absent. Callers read the public
 * final fields directly.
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

public final class DlgCustomInputBinding implements ViewBinding {
  /**
   * This is the layout's root view. It is returned by getRoot and never looked up by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutTwoBtn;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final RelativeLayout relayoutInput;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  private DlgCustomInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutTwoBtn,
      @NonNull RelativeLayout msgLayout, @NonNull RelativeLayout relayoutInput,
      @NonNull TextView title, @NonNull TextView tvMessage, @NonNull Button vcancel,
      @NonNull Button vconfirm) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivIcon = ivIcon;
    this.layoutTwoBtn = layoutTwoBtn;
    this.msgLayout = msgLayout;
    this.relayoutInput = relayoutInput;
    this.title = title;
    this.tvMessage = tvMessage;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgCustomInputBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and not attached, so placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgCustomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params during inflation. Attaching is done by addView
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dlg_custom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgCustomInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID before searching, so a break leaves id pointing at the view that
    // was not found. For example, if msg_layout is missing, et_input, iv_icon and layout_two_btn
    // pass, and the error names msg_layout. relayout_input and every later ID go unchecked.
    missingId: {
      id = R.id.et_input;
      EditText etInput = rootView.findViewById(id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_two_btn;
      LinearLayout layoutTwoBtn = rootView.findViewById(id);
      if (layoutTwoBtn == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      RelativeLayout msgLayout = rootView.findViewById(id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.relayout_input;
      RelativeLayout relayoutInput = rootView.findViewById(id);
      if (relayoutInput == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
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

      // This line is reached only when all nine lookups returned views. The root must be a
      // RelativeLayout, or the cast throws ClassCastException.
      return new DlgCustomInputBinding((RelativeLayout) rootView, etInput, ivIcon, layoutTwoBtn,
          msgLayout, relayoutInput, title, tvMessage, vcancel, vconfirm);
    }
    // getResourceName converts the failing numeric ID into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
