/*
 * Wraps a layout whose root is a ConstraintLayout and exposes no child views, so binding only
 * validates and casts the root. inflate creates R.layout.activity_login_with_amazon and passes it
 * to bind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quavorio.bar.app.R;

public final class ActivityLoginWithAmazonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ActivityLoginWithAmazonBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLoginWithAmazonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLoginWithAmazonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login_with_amazon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No children are looked up, so the only failures are a null view or a root that is not a
   * ConstraintLayout.
   */
  public static ActivityLoginWithAmazonBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    return new ActivityLoginWithAmazonBinding((ConstraintLayout) rootView);
  }
}
