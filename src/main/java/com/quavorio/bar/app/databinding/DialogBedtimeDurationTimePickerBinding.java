/*
 * Holds typed references to the views of the bedtime duration time-picker dialog layout, found
 * once by id so callers avoid repeated lookups. inflate builds the layout and hands it to bind.
 * bind checks every required child and builds the holder, or throws an exception naming the first
 * missing id. The instance only keeps the references and adds no behaviour.
 */
package com.quavorio.bar.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavorio.bar.app.R;
import com.quavorio.widget.wheel.HMWheelAlarmPicker;
import com.galsaza.view.component.ComponentButton;

public final class DialogBedtimeDurationTimePickerBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComponentButton btnNegative;

  @NonNull
  public final ComponentButton btnPositive;

  @NonNull
  public final HMWheelAlarmPicker hmWheelTimePicker;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTouchOutside;

  private DialogBedtimeDurationTimePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentButton btnNegative, @NonNull ComponentButton btnPositive,
      @NonNull HMWheelAlarmPicker hmWheelTimePicker, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvTitle, @NonNull View viewTouchOutside) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.hmWheelTimePicker = hmWheelTimePicker;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
    this.viewTouchOutside = viewTouchOutside;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBedtimeDurationTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBedtimeDurationTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterward, so the returned root is always
    // the inflated layout rather than the parent. parent must be non-null when attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_bedtime_duration_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBedtimeDurationTimePickerBinding bind(@NonNull View rootView) {
    // id holds the id of the lookup in progress, so after a break it names exactly the view that
    // was absent. The checks run in a fixed order and stop at the first missing view.
    int id;
    missingId: {
      id = R.id.btn_negative;
      ComponentButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      ComponentButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.hm_wheel_time_picker;
      HMWheelAlarmPicker hmWheelTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (hmWheelTimePicker == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_touch_outside;
      View viewTouchOutside = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchOutside == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other view type throws
      // ClassCastException here even when all children exist.
      return new DialogBedtimeDurationTimePickerBinding((ConstraintLayout) rootView, btnNegative,
          btnPositive, hmWheelTimePicker, layoutContent, tvTitle, viewTouchOutside);
    }
    // getResourceName turns the integer id into its full resource name for the message; a missing
    // title view, for example, yields a name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
