/*
 * Binds the screen-saver item layout, whose root is a single ImageView. ivClockTheme and rootView
 * are the same view. inflate builds R.layout.item_screen_saver without attaching it and adds it to
 * the parent when asked. bind wraps the root after a null check.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavorio.bar.app.R;

public final class ItemScreenSaverBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivClockTheme;

  private ItemScreenSaverBinding(@NonNull ImageView rootView, @NonNull ImageView ivClockTheme) {
    this.rootView = rootView;
    this.ivClockTheme = ivClockTheme;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenSaverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScreenSaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the layout root itself is returned and the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_screen_saver, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenSaverBinding bind(@NonNull View rootView) {
    // Unlike lookup-based binds, there is no child search here, so the only failure checked is a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the clock-theme image itself; a root that is not an ImageView throws
    // ClassCastException.
    ImageView ivClockTheme = (ImageView) rootView;

    return new ItemScreenSaverBinding((ImageView) rootView, ivClockTheme);
  }
}
