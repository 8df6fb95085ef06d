/*
 * View binding for layout_image_button_group. It finds two ImageButtons and two TextViews by id
 * under a LinearLayout root, and throws as soon as one of them is missing. Both inflate overloads
 * end in bind, which is the only caller of the private constructor.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class LayoutImageButtonGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibDeep;

  @NonNull
  public final ImageButton ibPunchy;

  @NonNull
  public final TextView tvDeep;

  @NonNull
  public final TextView tvPunchy;

  private LayoutImageButtonGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton ibDeep, @NonNull ImageButton ibPunchy, @NonNull TextView tvDeep,
      @NonNull TextView tvPunchy) {
    this.rootView = rootView;
    this.ibDeep = ibDeep;
    this.ibPunchy = ibPunchy;
    this.tvDeep = tvDeep;
    this.tvPunchy = tvPunchy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated view gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImageButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent so its layout params apply, but never lets the inflater attach the
    // view. Attaching is done by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_image_button_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageButtonGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so the first missing view breaks out with id
    // still naming it. For example, if tv_deep is absent, the error names tv_deep and tv_punchy is
    // never looked up.
    missingId: {
      id = R.id.ib_deep;
      ImageButton ibDeep = ViewBindings.findChildViewById(rootView, id);
      if (ibDeep == null) {
        break missingId;
      }

      id = R.id.ib_punchy;
      ImageButton ibPunchy = ViewBindings.findChildViewById(rootView, id);
      if (ibPunchy == null) {
        break missingId;
      }

      id = R.id.tv_deep;
      TextView tvDeep = ViewBindings.findChildViewById(rootView, id);
      if (tvDeep == null) {
        break missingId;
      }

      id = R.id.tv_punchy;
      TextView tvPunchy = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchy == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a LinearLayout.
      return new LayoutImageButtonGroupBinding((LinearLayout) rootView, ibDeep, ibPunchy, tvDeep,
          tvPunchy);
    }
    // Reached only through a break. The message uses the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
