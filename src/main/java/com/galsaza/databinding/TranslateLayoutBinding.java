/*
 * Wraps the root of a layout that exposes no child views, only the ConstraintLayout itself.
 * inflate builds the tree, and bind checks the root for null and casts it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class TranslateLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private TranslateLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only sets the root's layout params. When attachToParent is true, the parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static TranslateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.translate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateLayoutBinding bind(@NonNull View rootView) {
    // There are no children to look up, so the only check is on the root itself. Its message names
    // the parameter instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new TranslateLayoutBinding((ConstraintLayout) rootView);
  }
}
