/*
 * Wraps the act_qobuz_genres layout, whose root FrameLayout is exposed both as the root and as
 * vfragGenreFrame, so both fields refer to one view. Both inflate overloads end in bind, which
 * looks up no children and fails only on a null root or a root that is not a FrameLayout.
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

public final class ActQobuzGenresBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vfragGenreFrame;

  private ActQobuzGenresBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vfragGenreFrame) {
    this.rootView = rootView;
    this.vfragGenreFrame = vfragGenreFrame;
  }

  @NonNull()
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActQobuzGenresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActQobuzGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_qobuz_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActQobuzGenresBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root layout is itself the genre frame.
    FrameLayout vfragGenreFrame = (FrameLayout) rootView;

    return new ActQobuzGenresBinding((FrameLayout) rootView, vfragGenreFrame);
  }
}
