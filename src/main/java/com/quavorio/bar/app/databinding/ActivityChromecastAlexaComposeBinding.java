/*
 * Holds views for a layout whose root is a single FrameLayout, used both as the root and as
 * activityContainer. The inflate overloads inflate R.layout.activity_chromecast_alexa_compose and
 * hand the result to bind, which checks for null and casts.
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

public final class ActivityChromecastAlexaComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityContainer;

  private ActivityChromecastAlexaComposeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityContainer) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChromecastAlexaComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChromecastAlexaComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only supplies layout parameters; attaching is done
    // separately, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_chromecast_alexa_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChromecastAlexaComposeBinding bind(@NonNull View rootView) {
    // An explicit check turns a null argument into a NullPointerException named "rootView" instead
    // of a failure inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so both fields refer to the same FrameLayout.
    FrameLayout activityContainer = (FrameLayout) rootView;

    return new ActivityChromecastAlexaComposeBinding((FrameLayout) rootView, activityContainer);
  }
}
