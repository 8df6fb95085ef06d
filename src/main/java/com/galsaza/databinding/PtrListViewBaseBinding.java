/*
 * Binds a layout made of a single FrameLayout that has no looked-up children, so bind only checks
 * and casts the root. Both inflate overloads end in bind, and the resulting binding exposes the
 * root through getRoot and through a public field that refer to the same object.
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

public final class PtrListViewBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; both references come from the one cast in bind.
   */
  @NonNull
  public final FrameLayout ptrListViewBase;

  private PtrListViewBaseBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout ptrListViewBase) {
    this.rootView = rootView;
    this.ptrListViewBase = ptrListViewBase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PtrListViewBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PtrListViewBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the root itself; attaching, if requested, follows through addView on a parent
    // that must be non-null.
    View root = inflater.inflate(R.layout.ptr_list_view_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PtrListViewBaseBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout ptrListViewBase = (FrameLayout) rootView;

    return new PtrListViewBaseBinding((FrameLayout) rootView, ptrListViewBase);
  }
}
