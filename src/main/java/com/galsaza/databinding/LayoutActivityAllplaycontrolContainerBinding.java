/*
 * Binds the layout_activity_allplaycontrol_container layout, whose root FrameLayout is also
 * exposed as playcontrolContainer. bind does no ID lookups, only a null check and a cast, so any
 * FrameLayout root yields a binding.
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

public final class LayoutActivityAllplaycontrolContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playcontrolContainer;

  private LayoutActivityAllplaycontrolContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout playcontrolContainer) {
    this.rootView = rootView;
    this.playcontrolContainer = playcontrolContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityAllplaycontrolContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityAllplaycontrolContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. When attachToParent is true the next line
    // dereferences parent, so it must be non-null.
    View root = inflater.inflate(R.layout.layout_activity_allplaycontrol_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityAllplaycontrolContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // playcontrolContainer is the same object as rootView, and a root of another type makes the
    // cast throw ClassCastException.
    FrameLayout playcontrolContainer = (FrameLayout) rootView;

    return new LayoutActivityAllplaycontrolContainerBinding((FrameLayout) rootView,
        playcontrolContainer);
  }
}
