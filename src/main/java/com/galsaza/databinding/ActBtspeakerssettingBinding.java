/*
 * Wraps the act_btspeakerssetting layout, whose root is the only view exposed. bind looks nothing
 * up by ID; it checks the root for null and casts it to FrameLayout, so getRoot() and frmlayoutBt
 * return the same object.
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

public final class ActBtspeakerssettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frmlayoutBt;

  private ActBtspeakerssettingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frmlayoutBt) {
    this.rootView = rootView;
    this.frmlayoutBt = frmlayoutBt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActBtspeakerssettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActBtspeakerssettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_btspeakerssetting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActBtspeakerssettingBinding bind(@NonNull View rootView) {
    // Casting null does not fail, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout frmlayoutBt = (FrameLayout) rootView;

    return new ActBtspeakerssettingBinding((FrameLayout) rootView, frmlayoutBt);
  }
}
