/*
 * Binds the act_link_add layout, whose root FrameLayout is also exposed as vlinkAddFrame, so both
 * references always point to one view. inflate creates the tree, adds it to a parent only if
 * asked, then hands it to bind.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavorio.bar.app.R;

public final class ActLinkAddBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vlinkAddFrame;

  private ActLinkAddBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vlinkAddFrame) {
    this.rootView = rootView;
    this.vlinkAddFrame = vlinkAddFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLinkAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLinkAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_link_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLinkAddBinding bind(@NonNull View rootView) {
    // bind needs no child lookups, so its only checks are this null test and the FrameLayout cast.
    // The cast throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout vlinkAddFrame = (FrameLayout) rootView;

    return new ActLinkAddBinding((FrameLayout) rootView, vlinkAddFrame);
  }
}
