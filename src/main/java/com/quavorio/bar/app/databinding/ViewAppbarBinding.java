/*
 * Binds the view_appbar layout, which has a ConstraintLayout root with two ImageViews (ivAction,
 * ivLeading) and two text views (tvSubTitle, tvTitle), all exposed as public final fields. The
 * inflate overloads create the tree with LayoutInflater, optionally add it to a parent, and then
 * pass it to bind. bind checks the four ids in the order ivAction, ivLeading, tvSubTitle, tvTitle
 * and stops at the first one that is absent. getRoot returns the same ConstraintLayout instance
 * that bind received.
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

public final class ViewAppbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivLeading;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewAppbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAction,
      @NonNull ImageView ivLeading, @NonNull AppCompatTextView tvSubTitle,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivAction = ivAction;
    this.ivLeading = ivLeading;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no parent-derived layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout
    // root rather than the parent and bind can cast it. The view is added by hand on the next
    // line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAction;
      // Each lookup returns null when no view with that id is found under rootView, and the first
      // null ends the search.
      ImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      id = R.id.ivLeading;
      ImageView ivLeading = ViewBindings.findChildViewById(rootView, id);
      if (ivLeading == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ViewAppbarBinding((ConstraintLayout) rootView, ivAction, ivLeading, tvSubTitle,
          tvTitle);
    }
    // If both the subtitle and the title are missing, only tvSubTitle is named, because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
