/*
 * Gives typed access to the views of the dlg_alias_editor_new layout: an EditText, two Buttons, a
 * title and the layouts around them. Both inflate overloads end in bind. bind searches the tree
 * for eight IDs in declaration order and either returns a binding holding all of them or throws an
 * error naming the first one missing. The binding only holds references; callers use the public
 * final fields and getRoot.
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

public final class DlgAliasEditorNewBinding implements ViewBinding {
  /**
   * This is the inflated root, and it is handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final EditText valias;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final TextView vtitle;

  private DlgAliasEditorNewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content,
      @NonNull LinearLayout lay1, @NonNull RelativeLayout relativeLayout1,
      @NonNull RelativeLayout relativeLayout2, @NonNull EditText valias, @NonNull Button vcancel,
      @NonNull Button vconfirm, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.content = content;
    this.lay1 = lay1;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.valias = valias;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgAliasEditorNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the caller must add getRoot wherever the view
    // is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgAliasEditorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is kept unattached so that bind receives the layout root. Attaching happens
    // separately below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.dlg_alias_editor_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgAliasEditorNewBinding bind(@NonNull View rootView) {
    int id;
    // If relativeLayout2 is absent, content, lay1 and relativeLayout1 are found, id still holds
    // R.id.relativeLayout2 at the break, and only that name reaches the error. valias and the
    // later views are not searched.
    missingId: {
      id = R.id.content;
      RelativeLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = rootView.findViewById(id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout1;
      RelativeLayout relativeLayout1 = rootView.findViewById(id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = rootView.findViewById(id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.valias;
      EditText valias = rootView.findViewById(id);
      if (valias == null) {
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

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Every field is non-null at this point. The root must be a RelativeLayout, or the cast
      // throws ClassCastException.
      return new DlgAliasEditorNewBinding((RelativeLayout) rootView, content, lay1, relativeLayout1,
          relativeLayout2, valias, vcancel, vconfirm, vtitle);
    }
    // getResourceName maps the ID left in id to its resource name, so the exception identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
