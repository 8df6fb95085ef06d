/*
 * Wraps the act_tabqobuz_add2playlist layout, whose FrameLayout root is also its only bound view,
 * vfragAddFrame. inflate builds the tree and passes its root to bind. bind does no id lookups, so
 * no missing-view error can arise.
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

public final class ActTabqobuzAdd2playlistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vfragAddFrame;

  private ActTabqobuzAdd2playlistBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vfragAddFrame) {
    this.rootView = rootView;
    this.vfragAddFrame = vfragAddFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTabqobuzAdd2playlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTabqobuzAdd2playlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_tabqobuz_add2playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTabqobuzAdd2playlistBinding bind(@NonNull View rootView) {
    // The only null check, because no lookup would otherwise expose a null root; it throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; this fails with ClassCastException if the root is not a
    // FrameLayout.
    FrameLayout vfragAddFrame = (FrameLayout) rootView;

    return new ActTabqobuzAdd2playlistBinding((FrameLayout) rootView, vfragAddFrame);
  }
}
