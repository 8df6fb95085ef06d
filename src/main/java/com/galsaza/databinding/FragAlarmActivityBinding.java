/*
 * Binds the frag_alarm_activity layout, whose only bound view is its root FrameLayout. bind does
 * no id lookups and wraps that root.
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

public final class FragAlarmActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vfrag;

  private FragAlarmActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout vfrag) {
    this.rootView = rootView;
    this.vfrag = vfrag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAlarmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAlarmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_alarm_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAlarmActivityBinding bind(@NonNull View rootView) {
    // No findViewById call is made that would fail on null, so the null root is rejected
    // explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vfrag is the root itself, so vfrag and getRoot return the same object.
    FrameLayout vfrag = (FrameLayout) rootView;

    return new FragAlarmActivityBinding((FrameLayout) rootView, vfrag);
  }
}
