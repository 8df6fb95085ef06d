/*
 * Binds R.layout.layout_eq_scale, which has a LinearLayout root, to eleven required scale views:
 * scale_1, scale_6 and scale_11 are TextViews and the rest are ImageViews. inflate loads the
 * layout and calls bind, which looks up ids in the order 1, 10, 11, then 2 through 9. The binding
 * is built only when every view is present. The first missing id ends binding with a
 * NullPointerException that names it.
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

public final class LayoutEqScaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are declared in text order of their ids, so scale10 and scale11 come before scale2; the
   * constructor and the lookups follow this same order, not numeric order.
   */
  @NonNull
  public final TextView scale1;

  @NonNull
  public final ImageView scale10;

  @NonNull
  public final TextView scale11;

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
   * Parameters are positional and most share the type ImageView, so swapping two of them, such as
   * scale2 and scale3, would still compile; the argument order in bind must match this list
   * exactly.
   */
  private LayoutEqScaleBinding(@NonNull LinearLayout rootView, @NonNull TextView scale1,
      @NonNull ImageView scale10, @NonNull TextView scale11, @NonNull ImageView scale2,
      @NonNull ImageView scale3, @NonNull ImageView scale4, @NonNull ImageView scale5,
      @NonNull TextView scale6, @NonNull ImageView scale7, @NonNull ImageView scale8,
      @NonNull ImageView scale9) {
    this.rootView = rootView;
    this.scale1 = scale1;
    this.scale10 = scale10;
    this.scale11 = scale11;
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
  public static LayoutEqScaleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEqScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned View is the LinearLayout root and not parent; addView
    // attaches it afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_eq_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEqScaleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported: a layout missing both scale_2 and scale_9 reports
    // scale_2, the fourth lookup, because scale_9 is searched last and is never reached.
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

      // The argument order mirrors the constructor's parameter list, which places scale10 and
      // scale11 right after scale1.
      return new LayoutEqScaleBinding((LinearLayout) rootView, scale1, scale10, scale11, scale2,
          scale3, scale4, scale5, scale6, scale7, scale8, scale9);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
