/*
 * Wraps a layout whose root is itself a single TextView. bind does no child lookup; it exposes
 * that one view both as the root and as itemAlarmText.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemAlarmMusicMenuTextNewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object that getRoot returns, so changing text or style through either
   * reference changes the one view.
   */
  @NonNull
  public final TextView itemAlarmText;

  private ItemAlarmMusicMenuTextNewBinding(@NonNull TextView rootView,
      @NonNull TextView itemAlarmText) {
    this.rootView = rootView;
    this.itemAlarmText = itemAlarmText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmMusicMenuTextNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmMusicMenuTextNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_alarm_music_menu_text_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmMusicMenuTextNewBinding bind(@NonNull View rootView) {
    // There is no ID lookup to fail here, so a null root is the only missing-view case, and it is
    // reported with the argument's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    TextView itemAlarmText = (TextView) rootView;

    return new ItemAlarmMusicMenuTextNewBinding((TextView) rootView, itemAlarmText);
  }
}
