/*
 * Binds the remove product dialog layout, rooted in a RelativeLayout, to typed fields for two
 * Buttons, a RelativeLayout container, a TextView and a nested ItemBleHeaderBinding. inflate loads
 * the layout and calls bind, which finds the five views by id in a fixed order and builds the
 * binding only if all are present, otherwise reporting the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutDevRemoveThisProductDlgViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRestore;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final ItemBleHeaderBinding vheader;

  private LayoutDevRemoveThisProductDlgViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnRestore, @NonNull RelativeLayout container,
      @NonNull TextView tvLabel1, @NonNull ItemBleHeaderBinding vheader) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRestore = btnRestore;
    this.container = container;
    this.tvLabel1 = tvLabel1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDevRemoveThisProductDlgViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDevRemoveThisProductDlgViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is inflated unattached so that bind gets it rather than the parent; parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_dev_remove_this_product_dlg_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDevRemoveThisProductDlgViewBinding bind(@NonNull View rootView) {
    // Any view that is not found breaks out and the missing id is reported.
    int id;
    missingId: {
      // id changes before every lookup, so after a break it holds the missing view's id; with only
      // btn_restore absent, btn_cancel passes and btn_restore is reported.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      Button btnRestore = rootView.findViewById(id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = rootView.findViewById(id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped in its nested binding only once the null check passed, so bind is
      // never called with null.
      ItemBleHeaderBinding binding_vheader = ItemBleHeaderBinding.bind(vheader);

      // A root other than RelativeLayout throws a ClassCastException at this cast.
      return new LayoutDevRemoveThisProductDlgViewBinding((RelativeLayout) rootView, btnCancel,
          btnRestore, container, tvLabel1, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
