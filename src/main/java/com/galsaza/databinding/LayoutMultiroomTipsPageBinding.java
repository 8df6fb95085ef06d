/*
 * Binds a tips page with a close icon, a content image, a tips text, two radio buttons and a radio
 * group under a ConstraintLayout root. bind searches for the six children in a fixed order and
 * creates the holder only if all of them exist. The first missing child ends the search and is
 * reported by resource name in a NullPointerException. The inflate overloads feed the inflated
 * root into bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutMultiroomTipsPageBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivContent;

  public final RadioButton rbGroup;

  public final RadioButton rbUngroup;

  public final RadioGroup rgGroup;

  public final TextView tvTips;

  private LayoutMultiroomTipsPageBinding(ConstraintLayout rootView, ImageView ivClose,
      ImageView ivContent, RadioButton rbGroup, RadioButton rbUngroup, RadioGroup rgGroup,
      TextView tvTips) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.rbGroup = rbGroup;
    this.rbUngroup = rbUngroup;
    this.rgGroup = rgGroup;
    this.tvTips = tvTips;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutMultiroomTipsPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutMultiroomTipsPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is left to the next step so bind
    // receives the page root.
    View root = inflater.inflate(R.layout.layout_multiroom_tips_page, parent, false);
    // attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutMultiroomTipsPageBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each search so that after a break it names the view that was not found.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.rb_group;
      RadioButton rbGroup = rootView.findViewById(id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rb_ungroup;
      RadioButton rbUngroup = rootView.findViewById(id);
      if (rbUngroup == null) {
        break missingId;
      }

      // For example, if both images and both radio buttons exist but rg_group is missing, the
      // break leaves id at R.id.rg_group and tv_tips is never searched.
      id = R.id.rg_group;
      RadioGroup rgGroup = rootView.findViewById(id);
      if (rgGroup == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new LayoutMultiroomTipsPageBinding((ConstraintLayout) rootView, ivClose, ivContent,
          rbGroup, rbUngroup, rgGroup, tvTips);
    }
    // getResourceName turns the stored ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
