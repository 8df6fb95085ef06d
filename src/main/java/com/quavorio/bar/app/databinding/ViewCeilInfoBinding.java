/*
 * Binds the view_ceil_info layout, a ConstraintLayout root with two AppCompatTextViews, tvMain and
 * tvSec. Both inflate overloads create the tree and pass it to bind. bind looks up tvMain first
 * and then tvSec, and returns a holder only when both are present.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;

public final class ViewCeilInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvMain;

  @NonNull
  public final AppCompatTextView tvSec;

  private ViewCeilInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvMain,
      @NonNull AppCompatTextView tvSec) {
    this.rootView = rootView;
    this.tvMain = tvMain;
    this.tvSec = tvSec;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCeilInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCeilInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // returning the root itself. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_ceil_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCeilInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // If tvMain is missing, tvSec is never looked up and the exception names tvMain.
      id = R.id.tvMain;
      AppCompatTextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tvSec;
      AppCompatTextView tvSec = ViewBindings.findChildViewById(rootView, id);
      if (tvSec == null) {
        break missingId;
      }

      // rootView has to be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ViewCeilInfoBinding((ConstraintLayout) rootView, tvMain, tvSec);
    }
    // For a tree that has tvMain but no tvSec, id is still R.id.tvSec here, so the message ends
    // with a name of the form package:id/tvSec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
