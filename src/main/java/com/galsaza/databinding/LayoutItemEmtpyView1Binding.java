/*
 * Binds an empty-state layout with a main message, two tip lines and an image inside a
 * RelativeLayout root. bind takes the root itself as emtpyLayout without a lookup, then finds the
 * three text views and the image in order. The first absent child stops binding and is reported by
 * resource name in a NullPointerException. The inflate overloads create the tree and pass its root
 * to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutItemEmtpyView1Binding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * The same object as rootView, exposed under the layout's own name.
   */
  public final RelativeLayout emtpyLayout;

  public final TextView emtpyTextview;

  public final TextView emtpyTextviewTip2;

  public final TextView emtpyTextviewTip3;

  public final ImageView imgEmpty;

  private LayoutItemEmtpyView1Binding(RelativeLayout rootView, RelativeLayout emtpyLayout,
      TextView emtpyTextview, TextView emtpyTextviewTip2, TextView emtpyTextviewTip3,
      ImageView imgEmpty) {
    this.rootView = rootView;
    this.emtpyLayout = emtpyLayout;
    this.emtpyTextview = emtpyTextview;
    this.emtpyTextviewTip2 = emtpyTextviewTip2;
    this.emtpyTextviewTip3 = emtpyTextviewTip3;
    this.imgEmpty = imgEmpty;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutItemEmtpyView1Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutItemEmtpyView1Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; attachment is done separately so bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.layout_item_emtpy_view1, parent, false);
    // A null parent combined with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutItemEmtpyView1Binding bind(View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so this needs no null check. A root of another
      // type throws ClassCastException here, before any lookup runs.
      RelativeLayout emtpyLayout = (RelativeLayout) rootView;

      id = R.id.emtpy_textview;
      TextView emtpyTextview = rootView.findViewById(id);
      if (emtpyTextview == null) {
        break missingId;
      }

      id = R.id.emtpy_textview_tip2;
      TextView emtpyTextviewTip2 = rootView.findViewById(id);
      if (emtpyTextviewTip2 == null) {
        break missingId;
      }

      id = R.id.emtpy_textview_tip3;
      TextView emtpyTextviewTip3 = rootView.findViewById(id);
      if (emtpyTextviewTip3 == null) {
        break missingId;
      }

      // For example, if all three text views exist but img_empty does not, id is R.id.img_empty
      // when the break runs, and the message names it.
      id = R.id.img_empty;
      ImageView imgEmpty = rootView.findViewById(id);
      if (imgEmpty == null) {
        break missingId;
      }

      return new LayoutItemEmtpyView1Binding((RelativeLayout) rootView, emtpyLayout, emtpyTextview,
          emtpyTextviewTip2, emtpyTextviewTip3, imgEmpty);
    }
    // Reached only through a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
