/*
 * Wraps the inflated alarm picker layout: its root ConstraintLayout, an hour wheel and a minute
 * wheel each paired with a text view, and a view named viewSelected. inflate always creates the
 * layout unattached and adds the root itself when asked, so bind always receives the layout's
 * root. bind then resolves each child by id and throws if one is absent.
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
import com.quavorio.widget.wheel.HMWheelHourPicker;
import com.quavorio.widget.wheel.HMWheelMinutePicker;

public final class LayoutViewWheelAlarmPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewSelected;

  @NonNull
  public final HMWheelHourPicker wheelDatePickerHour;

  @NonNull
  public final TextView wheelDatePickerHourTv;

  @NonNull
  public final HMWheelMinutePicker wheelDatePickerMinute;

  @NonNull
  public final TextView wheelDatePickerMinuteTv;

  private LayoutViewWheelAlarmPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewSelected, @NonNull HMWheelHourPicker wheelDatePickerHour,
      @NonNull TextView wheelDatePickerHourTv, @NonNull HMWheelMinutePicker wheelDatePickerMinute,
      @NonNull TextView wheelDatePickerMinuteTv) {
    this.rootView = rootView;
    this.viewSelected = viewSelected;
    this.wheelDatePickerHour = wheelDatePickerHour;
    this.wheelDatePickerHourTv = wheelDatePickerHourTv;
    this.wheelDatePickerMinute = wheelDatePickerMinute;
    this.wheelDatePickerMinuteTv = wheelDatePickerMinuteTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewWheelAlarmPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewWheelAlarmPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, which is what
    // bind needs. With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_view_wheel_alarm_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewWheelAlarmPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets the first missing view jump straight to the error while its id is
    // still in id; lookups run in field order, so only the first absent view is named.
    missingId: {
      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_hour;
      HMWheelHourPicker wheelDatePickerHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePickerHour == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_hour_tv;
      TextView wheelDatePickerHourTv = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePickerHourTv == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_minute;
      HMWheelMinutePicker wheelDatePickerMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePickerMinute == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_minute_tv;
      TextView wheelDatePickerMinuteTv = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePickerMinuteTv == null) {
        break missingId;
      }

      // This is reached only when all five views exist, and the root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new LayoutViewWheelAlarmPickerBinding((ConstraintLayout) rootView, viewSelected,
          wheelDatePickerHour, wheelDatePickerHourTv, wheelDatePickerMinute,
          wheelDatePickerMinuteTv);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
