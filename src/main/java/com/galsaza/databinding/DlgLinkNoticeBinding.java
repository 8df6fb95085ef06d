/*
 * Binds a notice dialog layout with cancel and confirm buttons, an icon and a description text
 * under a LinearLayout root. inflate builds the layout and passes its root to bind, and bind also
 * accepts an already inflated root. A successful bind guarantees all four fields are non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class DlgLinkNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivNoticeIcon;

  @NonNull
  public final TextView tvNoticeDesc;

  private DlgLinkNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull ImageView ivNoticeIcon, @NonNull TextView tvNoticeDesc) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivNoticeIcon = ivNoticeIcon;
    this.tvNoticeDesc = tvNoticeDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgLinkNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgLinkNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root, not parent, so bind searches the right
    // tree; attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_link_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgLinkNoticeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error names the missing view.
    int id;
    missingId: {
      // btn_cancel is looked up first, so a layout missing every view reports btn_cancel.
      id = R.id.btn_cancel;
      Button btnCancel = (Button) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = (Button) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_notice_icon;
      ImageView ivNoticeIcon = (ImageView) rootView.findViewById(id);
      if (ivNoticeIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice_desc;
      TextView tvNoticeDesc = (TextView) rootView.findViewById(id);
      if (tvNoticeDesc == null) {
        break missingId;
      }

      // The cast to LinearLayout is the final check and throws ClassCastException for any other
      // root type.
      return new DlgLinkNoticeBinding((LinearLayout) rootView, btnCancel, btnConfirm, ivNoticeIcon,
          tvNoticeDesc);
    }
    // id is the first id that failed; its full resource name, for example one ending in
    // id/tv_notice_desc, becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
