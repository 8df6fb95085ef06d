/*
 * Wraps its layout, a LinearLayout root holding an image, iv_alarm, and two text views,
 * tv_alarm_empty and tv_alarm_none. inflate builds the tree and passes it to bind, which finds the
 * three children and keeps them in final fields. Unlike most layouts in this package, the root
 * here is a LinearLayout, so getRoot returns that type.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.R;

public final class ItemAlexaAlarmEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlarm;

  @NonNull
  public final TextView tvAlarmEmpty;

  @NonNull
  public final TextView tvAlarmNone;

  private ItemAlexaAlarmEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlarm,
      @NonNull TextView tvAlarmEmpty, @NonNull TextView tvAlarmNone) {
    this.rootView = rootView;
    this.ivAlarm = ivAlarm;
    this.tvAlarmEmpty = tvAlarmEmpty;
    this.tvAlarmNone = tvAlarmNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlexaAlarmEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlexaAlarmEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the parent only supplies layout params; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alexa_alarm_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlexaAlarmEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_alarm, then tv_alarm_empty, then tv_alarm_none. The first one not found ends
    // the block with id on that view, so the exception names exactly that view.
    missingId: {
      id = R.id.iv_alarm;
      ImageView ivAlarm = rootView.findViewById(id);
      if (ivAlarm == null) {
        break missingId;
      }

      id = R.id.tv_alarm_empty;
      TextView tvAlarmEmpty = rootView.findViewById(id);
      if (tvAlarmEmpty == null) {
        break missingId;
      }

      id = R.id.tv_alarm_none;
      TextView tvAlarmNone = rootView.findViewById(id);
      if (tvAlarmNone == null) {
        break missingId;
      }

      // The cast is to LinearLayout, matching the field type; a layout whose root is a
      // RelativeLayout or any other type fails here with ClassCastException.
      return new ItemAlexaAlarmEmptyBinding((LinearLayout) rootView, ivAlarm, tvAlarmEmpty,
          tvAlarmNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the leftover ID into a readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
