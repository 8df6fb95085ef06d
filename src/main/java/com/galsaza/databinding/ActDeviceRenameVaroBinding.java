/*
 * Holds typed references to the views of the act_device_rename_varo layout, rooted at a
 * RelativeLayout. inflate inflates the layout and always finishes in bind. bind resolves eight
 * child views in a fixed order and throws a NullPointerException naming the first missing one.
 * Compared with ActDeviceRenameBinding, this layout requires tv_notice in place of finish.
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

public final class ActDeviceRenameVaroBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which getRoot returns without change.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final TextView tvNotice;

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
   * Private, so bind is the only source of instances, and it passes views already checked for
   * null.
   */
  private ActDeviceRenameVaroBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull TextView tvNotice, @NonNull ImageView valiasEditorCancel,
      @NonNull RelativeLayout vcontent, @NonNull RelativeLayout vheader, @NonNull ListView vlist,
      @NonNull TextView vmore, @NonNull TextView vtitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvNotice = tvNotice;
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
   * Equivalent to the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActDeviceRenameVaroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches, so parent only supplies layout parameters. When attachToParent is
   * true the root is added with addView, which needs a non-null parent.
   */
  @NonNull
  public static ActDeviceRenameVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_device_rename_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDeviceRenameVaroBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so a break keeps the missing view's id. For example,
    // with btn_back present and tv_notice absent, the exception names tv_notice, and
    // valias_editor_cancel and the views after it are not searched.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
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

      // Reached only when all eight lookups succeeded. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new ActDeviceRenameVaroBinding((RelativeLayout) rootView, btnBack, tvNotice,
          valiasEditorCancel, vcontent, vheader, vlist, vmore, vtitle);
    }
    // Only a break leads here. The resource name of the id that failed becomes the end of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
