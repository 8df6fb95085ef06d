/*
 * Gives callers direct field access to the two text views of an inflated calibration-result row,
 * so they need no lookups of their own. Both inflate paths build the view tree and pass it to
 * bind, which finds each child by id and fails fast if one is absent. getRoot returns the row's
 * top ConstraintLayout.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ItemCalibrationResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSubDesc;

  @NonNull
  public final TextView tvTitle;

  private ItemCalibrationResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSubDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvSubDesc = tvSubDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ItemCalibrationResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalibrationResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, yet a non-null parent still supplies layout params;
    // when attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_calibration_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalibrationResultBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.tv_sub_desc;
      TextView tvSubDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ItemCalibrationResultBinding((ConstraintLayout) rootView, tvSubDesc, tvTitle);
    }
    // Reached only through a break, so id still holds the lookup that failed: if tv_sub_desc is
    // found but tv_title is not, the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
