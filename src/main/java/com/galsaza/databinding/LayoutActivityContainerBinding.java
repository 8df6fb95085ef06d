/*
 * Holds a binding for the activity container layout, whose root FrameLayout is the only view it
 * exposes. Both inflate overloads end in bind, which checks for null and casts rather than
 * searching, because the required view is the root itself.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class LayoutActivityContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityContainer;

  private LayoutActivityContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContainer) {
    // bind passes the same FrameLayout for both parameters, so rootView and activityContainer
    // always refer to one view.
    this.rootView = rootView;
    this.activityContainer = activityContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityContainerBinding bind(@NonNull View rootView) {
    // A null root fails here with a clear message; a root of another type fails at the cast below
    // with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout activityContainer = (FrameLayout) rootView;

    return new LayoutActivityContainerBinding((FrameLayout) rootView, activityContainer);
  }
}
