/*
 * Binds the LinearLayout root of item_onoff_line_info and its two TextViews. inflate builds the
 * view and defers to bind. bind finds both TextViews by ID and fails with a NullPointerException
 * naming the first one it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemOnoffLineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvInfoLabel;

  private ItemOnoffLineInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc1,
      @NonNull TextView tvInfoLabel) {
    this.rootView = rootView;
    this.tvDesc1 = tvDesc1;
    this.tvInfoLabel = tvInfoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnoffLineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnoffLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is done separately. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_onoff_line_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnoffLineInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_desc1 is missing, the break skips the tv_info_label lookup, and the message names
    // tv_desc1.
    missingId: {
      id = R.id.tv_desc1;
      TextView tvDesc1 = rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_info_label;
      TextView tvInfoLabel = rootView.findViewById(id);
      if (tvInfoLabel == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ItemOnoffLineInfoBinding((LinearLayout) rootView, tvDesc1, tvInfoLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
