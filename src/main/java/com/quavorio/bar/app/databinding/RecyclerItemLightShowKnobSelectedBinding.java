/*
 * Wraps the selected knob row layout, exposing its arrow image and title as typed fields on a
 * `LinearLayout` root. `inflate` creates the views and delegates to `bind`, which either returns a
 * complete binding or throws for the first required child it cannot find.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class RecyclerItemLightShowKnobSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final TextView tvTitle;

  private RecyclerItemLightShowKnobSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeftArrow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeftArrow = ivLeftArrow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemLightShowKnobSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemLightShowKnobSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent only lets it shape the layout params; attaching happens below and needs
    // a non-null `parent` when `attachToParent` is true.
    View root = inflater.inflate(R.layout.recycler_item_light_show_knob_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemLightShowKnobSelectedBinding bind(@NonNull View rootView) {
    int id;
    // The arrow is checked before the title, so when both are absent the exception names
    // `iv_left_arrow`.
    missingId: {
      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with `ClassCastException` unless the inflated layout's top-level view is a
      // `LinearLayout`.
      return new RecyclerItemLightShowKnobSelectedBinding((LinearLayout) rootView, ivLeftArrow,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
