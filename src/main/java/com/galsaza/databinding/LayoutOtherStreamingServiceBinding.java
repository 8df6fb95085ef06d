/*
 * Binds a layout that holds a logo image, a label, two buttons and two nested RelativeLayouts
 * under a RelativeLayout root. The inflate overloads build the tree and hand its root to bind,
 * which looks up the six children in a fixed order. The first one not found stops the lookup and
 * is named in a NullPointerException, so a returned binding never has a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutOtherStreamingServiceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout btmLayout;

  public final Button btnCancel;

  public final Button btnEnable;

  public final RelativeLayout container;

  public final ImageView ivLogo;

  public final TextView tvLabel1;

  private LayoutOtherStreamingServiceBinding(RelativeLayout rootView, RelativeLayout btmLayout,
      Button btnCancel, Button btnEnable, RelativeLayout container, ImageView ivLogo,
      TextView tvLabel1) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnCancel = btnCancel;
    this.btnEnable = btnEnable;
    this.container = container;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutOtherStreamingServiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutOtherStreamingServiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout parameters; the root is attached separately so bind works on
    // the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.layout_other_streaming_service, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutOtherStreamingServiceBinding bind(View rootView) {
    int id;
    missingId: {
      // id is assigned before each search; after a break it still holds the ID of the view that
      // was missing.
      id = R.id.btm_layout;
      RelativeLayout btmLayout = rootView.findViewById(id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      Button btnEnable = rootView.findViewById(id);
      if (btnEnable == null) {
        break missingId;
      }

      // findViewById also checks the root itself, so the root would match here if it carried this
      // ID.
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // For example, if the first five children exist but tv_label_1 does not, id is
      // R.id.tv_label_1 at the break and the message names it.
      id = R.id.tv_label_1;
      TextView tvLabel1 = rootView.findViewById(id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutOtherStreamingServiceBinding((RelativeLayout) rootView, btmLayout, btnCancel,
          btnEnable, container, ivLogo, tvLabel1);
    }
    // Reached only by a break; getResourceName gives the full package:type/entry name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
