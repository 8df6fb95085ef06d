/*
 * Wraps a layout whose only view is its root BubbleTextView, so bind does no id lookup and simply
 * casts the given view.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cpiz.android.bubbleview.BubbleTextView;
import com.quavorio.bar.app.R;

public final class SimpleTextBubbleBinding implements ViewBinding {
  @NonNull
  private final BubbleTextView rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final BubbleTextView popupBubble;

  private SimpleTextBubbleBinding(@NonNull BubbleTextView rootView,
      @NonNull BubbleTextView popupBubble) {
    this.rootView = rootView;
    this.popupBubble = popupBubble;
  }

  @Override
  @NonNull
  public BubbleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the bubble itself as the returned view.
    View root = inflater.inflate(R.layout.simple_text_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBubbleBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id message to give, so a null root is rejected
    // here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a BubbleTextView.
    BubbleTextView popupBubble = (BubbleTextView) rootView;

    return new SimpleTextBubbleBinding((BubbleTextView) rootView, popupBubble);
  }
}
