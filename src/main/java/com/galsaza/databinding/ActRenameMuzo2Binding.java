/*
 * Binds the act_rename_muzo2 layout, a RelativeLayout root holding a header, a title, an edit
 * field with its clear and cancel images, a list, buttons and several text views. Both inflate
 * overloads end in bind, which finds all thirteen children by id in a fixed order and throws,
 * naming the first id that is missing. Every field is filled only after every lookup succeeds, so
 * a binding is either complete or not created at all.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActRenameMuzo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * Declared nullable, yet bind requires this view and the other nullable-annotated fields, so
   * after a successful bind none of them is null.
   */
  @Nullable
  public final ImageView ivClear;

  @Nullable
  public final ImageView valiasEditorCancel;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final EditText vedit1;

  @Nullable
  public final RelativeLayout veditRv;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  @Nullable
  public final Button vmore;

  @NonNull
  public final TextView vtitle;

  @Nullable
  public final TextView vtxt22;

  @Nullable
  public final TextView vtxtInfoLable;

  @Nullable
  public final TextView vtxtTips;

  private ActRenameMuzo2Binding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @Nullable ImageView ivClear, @Nullable ImageView valiasEditorCancel,
      @NonNull RelativeLayout vcontent, @NonNull EditText vedit1, @Nullable RelativeLayout veditRv,
      @NonNull RelativeLayout vheader, @NonNull ListView vlist, @Nullable Button vmore,
      @NonNull TextView vtitle, @Nullable TextView vtxt22, @Nullable TextView vtxtInfoLable,
      @Nullable TextView vtxtTips) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivClear = ivClear;
    this.valiasEditorCancel = valiasEditorCancel;
    this.vcontent = vcontent;
    this.vedit1 = vedit1;
    this.veditRv = veditRv;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtitle = vtitle;
    this.vtxt22 = vtxt22;
    this.vtxtInfoLable = vtxtInfoLable;
    this.vtxtTips = vtxtTips;
  }

  @NonNull()
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRenameMuzo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActRenameMuzo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_rename_muzo2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRenameMuzo2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups stop at the first miss, so the order sets which id is reported. Example: if
    // btn_next, iv_clear and valias_editor_cancel are found but vcontent is not, the message names
    // vcontent and the nine lookups after it never run.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.valias_editor_cancel;
      ImageView valiasEditorCancel = rootView.findViewById(id);
      if (valiasEditorCancel == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = rootView.findViewById(id);
      if (vcontent == null) {
        break missingId;
      }

      id = R.id.vedit1;
      // Each result is assigned straight to its declared type, so a view with the right id but
      // another type, such as a non-EditText here, throws ClassCastException rather than the
      // missing-id exception.
      EditText vedit1 = rootView.findViewById(id);
      if (vedit1 == null) {
        break missingId;
      }

      id = R.id.vedit_rv;
      RelativeLayout veditRv = rootView.findViewById(id);
      if (veditRv == null) {
        break missingId;
      }

      id = R.id.vheader;
      RelativeLayout vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = rootView.findViewById(id);
      if (vlist == null) {
        break missingId;
      }

      id = R.id.vmore;
      // vmore must be a Button in this layout; the assignment fails for a view of any other type
      // with this id.
      Button vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      id = R.id.vtxt22;
      TextView vtxt22 = rootView.findViewById(id);
      if (vtxt22 == null) {
        break missingId;
      }

      id = R.id.vtxt_info_lable;
      TextView vtxtInfoLable = rootView.findViewById(id);
      if (vtxtInfoLable == null) {
        break missingId;
      }

      id = R.id.vtxt_tips;
      TextView vtxtTips = rootView.findViewById(id);
      if (vtxtTips == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a RelativeLayout; other root types throw
      // ClassCastException here.
      return new ActRenameMuzo2Binding((RelativeLayout) rootView, btnNext, ivClear,
          valiasEditorCancel, vcontent, vedit1, veditRv, vheader, vlist, vmore, vtitle, vtxt22,
          vtxtInfoLable, vtxtTips);
    }
    // Only reached through a break, so id holds the lookup that failed, and getResourceName turns
    // it into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
