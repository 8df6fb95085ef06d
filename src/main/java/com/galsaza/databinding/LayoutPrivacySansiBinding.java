/*
 * Binds a layout with a title, a content text, cancel and confirm buttons, a LinearLayout and two
 * plain views, all under a RelativeLayout root. The inflate overloads create the tree and pass its
 * root to bind. bind searches for the seven children in a fixed order; the first one not found
 * stops the search and is named in a NullPointerException, so a returned binding has every field
 * set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutPrivacySansiBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout linearLayout1;

  /**
   * Typed as a plain View, so callers get only View methods unless they cast.
   */
  public final View split;

  public final TextView tvContent;

  public final TextView tvTitle;

  public final Button vcancel;

  public final Button vconfirm;

  /**
   * Also a plain View, found by ID like the typed children.
   */
  public final View vline1;

  private LayoutPrivacySansiBinding(RelativeLayout rootView, LinearLayout linearLayout1, View split,
      TextView tvContent, TextView tvTitle, Button vcancel, Button vconfirm, View vline1) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.split = split;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
    this.vline1 = vline1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutPrivacySansiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutPrivacySansiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attaching is done after, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.layout_privacy_sansi, parent, false);
    // With attachToParent true, a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPrivacySansiBinding bind(View rootView) {
    int id;
    missingId: {
      // Each search first stores its ID in id, so a break leaves id naming the missing view.
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.split;
      // Assigned to View, so any view type with this ID passes without a cast.
      View split = rootView.findViewById(id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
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

      // For example, if the first six children exist but vline1 is absent, the break leaves id at
      // R.id.vline1 and the message names it.
      id = R.id.vline1;
      View vline1 = rootView.findViewById(id);
      if (vline1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutPrivacySansiBinding((RelativeLayout) rootView, linearLayout1, split,
          tvContent, tvTitle, vcancel, vconfirm, vline1);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the
    // stored ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
