/*
 * Inflates or wraps the view_appbar2 layout and keeps typed references to its ConstraintLayout
 * root and three children: a ComponentSmallButton, a leading ImageView and a title text view. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order. It builds the
 * holder only when all three are found, and otherwise throws an exception naming the first id it
 * could not find. Every field is final and set once in the private constructor, so a holder stays
 * tied to the one view tree it was bound to.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.ComponentSmallButton;

public final class ViewAppbar2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentSmallButton csbAction;

  @NonNull
  public final ImageView ivLeading;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewAppbar2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentSmallButton csbAction, @NonNull ImageView ivLeading,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.csbAction = csbAction;
    this.ivLeading = ivLeading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppbar2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params derived from a parent, and false keeps it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppbar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater only so the root gets layout params built from it.
    // attachToRoot stays false, so the inflated root is returned rather than the parent, which the
    // cast in bind relies on. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.view_appbar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppbar2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.csbAction;
      ComponentSmallButton csbAction = ViewBindings.findChildViewById(rootView, id);
      if (csbAction == null) {
        break missingId;
      }

      id = R.id.ivLeading;
      ImageView ivLeading = ViewBindings.findChildViewById(rootView, id);
      if (ivLeading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even after
      // every child was found.
      return new ViewAppbar2Binding((ConstraintLayout) rootView, csbAction, ivLeading, tvTitle);
    }
    // Reached only through a break, so id holds the first missing view. For example, if csbAction
    // exists but ivLeading does not, the message ends with a name of the form
    // package:id/ivLeading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
