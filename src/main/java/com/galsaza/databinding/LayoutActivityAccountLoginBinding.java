/*
 * Wraps the layout_activity_account_login layout, whose FrameLayout root is itself the
 * activityContent field. No child lookups are needed, so bind cannot fail on a missing ID.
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

public final class LayoutActivityAccountLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityContent;

  private LayoutActivityAccountLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContent) {
    this.rootView = rootView;
    this.activityContent = activityContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which needs parent to be non-null if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_activity_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityAccountLoginBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only null guard on rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // activityContent is the root itself, so it and getRoot() return the same FrameLayout. A root
    // that is not a FrameLayout throws ClassCastException.
    FrameLayout activityContent = (FrameLayout) rootView;

    return new LayoutActivityAccountLoginBinding((FrameLayout) rootView, activityContent);
  }
}
