/*
 * Binds the act_device_rename_soundmax layout, whose root is a RelativeLayout, to typed fields.
 * Callers either go through inflate, which always ends in bind, or bind an existing root directly.
 * bind checks ten child views in a fixed order and throws NullPointerException with the resource
 * name of the first one it cannot find, so a constructed instance never has a null field. Compared
 * with ActDeviceRenameBinding, this layout also requires btn_group and rename_hint.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ActDeviceRenameSoundmaxBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, which getRoot returns as it is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final RelativeLayout btnGroup;

  @NonNull
  public final TextView finish;

  @NonNull
  public final TextView renameHint;

  @NonNull
  public final ImageView valiasEditorCancel;

  @NonNull
  public final RelativeLayout vcontent;

  @NonNull
  public final RelativeLayout vheader;

  @NonNull
  public final ListView vlist;

  @NonNull
  public final TextView vmore;

  @NonNull
  public final TextView vtitle;

  /**
   * Private constructor whose only caller is bind, which passes views already checked for null.
   */
  private ActDeviceRenameSoundmaxBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull RelativeLayout btnGroup, @NonNull TextView finish, @NonNull TextView renameHint,
      @NonNull ImageView valiasEditorCancel, @NonNull RelativeLayout vcontent,
      @NonNull RelativeLayout vheader, @NonNull ListView vlist, @NonNull TextView vmore,
      @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGroup = btnGroup;
    this.finish = finish;
    this.renameHint = renameHint;
    this.valiasEditorCancel = valiasEditorCancel;
    this.vcontent = vcontent;
    this.vheader = vheader;
    this.vlist = vlist;
    this.vmore = vmore;
    this.vtitle = vtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and nothing attached, so the caller must place getRoot itself.
   */
  @NonNull
  public static ActDeviceRenameSoundmaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent only shapes the layout parameters. When attachToParent is
   * true, the root is added to parent explicitly, and parent must then be non-null.
   */
  @NonNull
  public static ActDeviceRenameSoundmaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_device_rename_soundmax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceRenameSoundmaxBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Because id is reassigned before every lookup, breaking out keeps the id of the failed
    // lookup. With btn_back and btn_group present but finish absent, the message names finish, and
    // rename_hint and the views after it are not searched.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_group;
      RelativeLayout btnGroup = rootView.findViewById(id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.finish;
      TextView finish = rootView.findViewById(id);
      if (finish == null) {
        break missingId;
      }

      id = R.id.rename_hint;
      TextView renameHint = rootView.findViewById(id);
      if (renameHint == null) {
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
      TextView vmore = rootView.findViewById(id);
      if (vmore == null) {
        break missingId;
      }

      id = R.id.vtitle;
      TextView vtitle = rootView.findViewById(id);
      if (vtitle == null) {
        break missingId;
      }

      // Reached only once all ten lookups have passed. The root must be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new ActDeviceRenameSoundmaxBinding((RelativeLayout) rootView, btnBack, btnGroup,
          finish, renameHint, valiasEditorCancel, vcontent, vheader, vlist, vmore, vtitle);
    }
    // Converts the remembered id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
