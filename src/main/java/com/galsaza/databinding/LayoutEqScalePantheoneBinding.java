/*
 * Binds R.layout.layout_eq_scale_pantheone, which has a LinearLayout root, to thirteen required
 * scale views: TextViews at scale_1, scale_6 and scale_11 and ImageViews at the other ten. inflate
 * loads the layout and passes its root to bind. bind resolves ids in text order (1, then 10
 * through 13, then 2 through 9) and builds the binding only once all are found. It differs from
 * LayoutEqScaleBinding only by the two extra ImageViews scale12 and scale13; the flow and failure
 * behaviour are the same.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutEqScalePantheoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow the text order of their ids, so scale10 through scale13 sit between scale1 and
   * scale2; constructor parameters and lookups use this same order.
   */
  @NonNull
  public final TextView scale1;

  @NonNull
  public final ImageView scale10;

  @NonNull
  public final TextView scale11;

  @NonNull
  public final ImageView scale12;

  @NonNull
  public final ImageView scale13;

  @NonNull
  public final ImageView scale2;

  @NonNull
  public final ImageView scale3;

  @NonNull
  public final ImageView scale4;

  @NonNull
  public final ImageView scale5;

  @NonNull
  public final TextView scale6;

  @NonNull
  public final ImageView scale7;

  @NonNull
  public final ImageView scale8;

  @NonNull
  public final ImageView scale9;

  /**
   * All fourteen parameters are positional, and ten of them are ImageView, so a misordered
   * argument still compiles but binds the wrong view to a field; bind must pass them in exactly
   * this order.
   */
  private LayoutEqScalePantheoneBinding(@NonNull LinearLayout rootView, @NonNull TextView scale1,
      @NonNull ImageView scale10, @NonNull TextView scale11, @NonNull ImageView scale12,
      @NonNull ImageView scale13, @NonNull ImageView scale2, @NonNull ImageView scale3,
      @NonNull ImageView scale4, @NonNull ImageView scale5, @NonNull TextView scale6,
      @NonNull ImageView scale7, @NonNull ImageView scale8, @NonNull ImageView scale9) {
    this.rootView = rootView;
    this.scale1 = scale1;
    this.scale10 = scale10;
    this.scale11 = scale11;
    this.scale12 = scale12;
    this.scale13 = scale13;
    this.scale2 = scale2;
    this.scale3 = scale3;
    this.scale4 = scale4;
    this.scale5 = scale5;
    this.scale6 = scale6;
    this.scale7 = scale7;
    this.scale8 = scale8;
    this.scale9 = scale9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEqScalePantheoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqScalePantheoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-based layout params but returns the
    // root itself for bind; the later addView performs the attach and fails unless parent is
    // non-null.
    View root = inflater.inflate(R.layout.layout_eq_scale_pantheone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqScalePantheoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first missing id in lookup order wins: if scale_12 and scale_5 are both absent, the
    // fourth lookup (scale_12) fails first and the message names it, and scale_5 is never
    // searched.
    missingId: {
      id = R.id.scale_1;
      TextView scale1 = rootView.findViewById(id);
      if (scale1 == null) {
        break missingId;
      }

      id = R.id.scale_10;
      ImageView scale10 = rootView.findViewById(id);
      if (scale10 == null) {
        break missingId;
      }

      id = R.id.scale_11;
      TextView scale11 = rootView.findViewById(id);
      if (scale11 == null) {
        break missingId;
      }

      id = R.id.scale_12;
      ImageView scale12 = rootView.findViewById(id);
      if (scale12 == null) {
        break missingId;
      }

      id = R.id.scale_13;
      ImageView scale13 = rootView.findViewById(id);
      if (scale13 == null) {
        break missingId;
      }

      id = R.id.scale_2;
      ImageView scale2 = rootView.findViewById(id);
      if (scale2 == null) {
        break missingId;
      }

      id = R.id.scale_3;
      ImageView scale3 = rootView.findViewById(id);
      if (scale3 == null) {
        break missingId;
      }

      id = R.id.scale_4;
      ImageView scale4 = rootView.findViewById(id);
      if (scale4 == null) {
        break missingId;
      }

      id = R.id.scale_5;
      ImageView scale5 = rootView.findViewById(id);
      if (scale5 == null) {
        break missingId;
      }

      id = R.id.scale_6;
      TextView scale6 = rootView.findViewById(id);
      if (scale6 == null) {
        break missingId;
      }

      id = R.id.scale_7;
      ImageView scale7 = rootView.findViewById(id);
      if (scale7 == null) {
        break missingId;
      }

      id = R.id.scale_8;
      ImageView scale8 = rootView.findViewById(id);
      if (scale8 == null) {
        break missingId;
      }

      id = R.id.scale_9;
      ImageView scale9 = rootView.findViewById(id);
      if (scale9 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and the arguments follow the constructor's text
      // order, with scale12 and scale13 placed before scale2.
      return new LayoutEqScalePantheoneBinding((LinearLayout) rootView, scale1, scale10, scale11,
          scale12, scale13, scale2, scale3, scale4, scale5, scale6, scale7, scale8, scale9);
    }
    // getResourceName gives the failing id's package:type/entry name, so the exception identifies
    // the view that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
