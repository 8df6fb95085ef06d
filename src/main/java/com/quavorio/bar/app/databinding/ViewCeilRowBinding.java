/*
 * Binds the view_ceil_row layout: a ConstraintLayout root with an AppCompatImageView ivRight, an
 * AppCompatTextView tvMain and a plain View vIndicator. The inflate overloads inflate the layout,
 * optionally attach it, and delegate to bind. bind resolves the three children in the order
 * ivRight, tvMain, vIndicator. On the first id not found, it throws an exception that names that
 * id, so a holder never has a null field.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ViewCeilRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final AppCompatTextView tvMain;

  @NonNull
  public final View vIndicator;

  private ViewCeilRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRight, @NonNull AppCompatTextView tvMain,
      @NonNull View vIndicator) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.tvMain = tvMain;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCeilRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCeilRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of attachToParent, which keeps root pointing at the
    // row itself. The later addView means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_ceil_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCeilRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivRight;
      // Each lookup gives null when the id is not found under rootView, and that null triggers the
      // break.
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tvMain;
      AppCompatTextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.vIndicator;
      // Typed as a plain View, so any view class in the layout with this id is accepted and no
      // cast failure can come from it.
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // Only the root is cast; a root that isn't a ConstraintLayout throws ClassCastException.
      return new ViewCeilRowBinding((ConstraintLayout) rootView, ivRight, tvMain, vIndicator);
    }
    // The name comes from the id of the first failed lookup, e.g. package:id/ivRight when ivRight
    // is missing, even if other ids are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
