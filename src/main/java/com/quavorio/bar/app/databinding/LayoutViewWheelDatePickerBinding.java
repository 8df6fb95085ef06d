/*
 * Holds the views of the date picker layout: a root ConstraintLayout, day, month and year wheels
 * each paired with a text view, and viewSelected. inflate always creates the layout unattached and
 * adds it to the parent only on request, and both inflate overloads end in bind, which resolves
 * the seven children by id and fails on the first one missing.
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
import com.quavorio.widget.wheel.HMWheelDayPicker;
import com.quavorio.widget.wheel.HMWheelMonthPicker;
import com.quavorio.widget.wheel.HMWheelYearPicker;

/**
 * The fields are public and final and are set once by the private constructor, so each binding
 * keeps the same views for its whole life.
 */
public final class LayoutViewWheelDatePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewSelected;

  @NonNull
  public final HMWheelDayPicker wheelDatePickerDay;

  @NonNull
  public final TextView wheelDatePickerDayTv;

  @NonNull
  public final HMWheelMonthPicker wheelDatePickerMonth;

  @NonNull
  public final TextView wheelDatePickerMonthTv;

  @NonNull
  public final HMWheelYearPicker wheelDatePickerYear;

  @NonNull
  public final TextView wheelDatePickerYearTv;

  private LayoutViewWheelDatePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewSelected, @NonNull HMWheelDayPicker wheelDatePickerDay,
      @NonNull TextView wheelDatePickerDayTv, @NonNull HMWheelMonthPicker wheelDatePickerMonth,
      @NonNull TextView wheelDatePickerMonthTv, @NonNull HMWheelYearPicker wheelDatePickerYear,
      @NonNull TextView wheelDatePickerYearTv) {
    this.rootView = rootView;
    this.viewSelected = viewSelected;
    this.wheelDatePickerDay = wheelDatePickerDay;
    this.wheelDatePickerDayTv = wheelDatePickerDayTv;
    this.wheelDatePickerMonth = wheelDatePickerMonth;
    this.wheelDatePickerMonthTv = wheelDatePickerMonthTv;
    this.wheelDatePickerYear = wheelDatePickerYear;
    this.wheelDatePickerYearTv = wheelDatePickerYearTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewWheelDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached binding; the caller adds getRoot() to a parent if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewWheelDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the parent supply layout parameters while
    // returning the root itself for bind. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_view_wheel_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewWheelDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null from any lookup breaks out of this block before the constructor, and id then holds
    // the failing id. Example: if wheel_date_picker_month is absent, the three earlier views are
    // found, the break happens there, and the message names the month wheel.
    missingId: {
      id = R.id.view_selected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_day;
      HMWheelDayPicker wheelDatePickerDay = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePickerDay == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_day_tv;
      TextView wheelDatePickerDayTv = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePickerDayTv == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_month;
      HMWheelMonthPicker wheelDatePickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePickerMonth == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_month_tv;
      TextView wheelDatePickerMonthTv = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePickerMonthTv == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_year;
      HMWheelYearPicker wheelDatePickerYear = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePickerYear == null) {
        break missingId;
      }

      id = R.id.wheel_date_picker_year_tv;
      TextView wheelDatePickerYearTv = ViewBindings.findChildViewById(rootView, id);
      if (wheelDatePickerYearTv == null) {
        break missingId;
      }

      // All seven views were found, and the cast requires the root to be a ConstraintLayout.
      return new LayoutViewWheelDatePickerBinding((ConstraintLayout) rootView, viewSelected,
          wheelDatePickerDay, wheelDatePickerDayTv, wheelDatePickerMonth, wheelDatePickerMonthTv,
          wheelDatePickerYear, wheelDatePickerYearTv);
    }
    // The resource name of the id makes the message in the NullPointerException below readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
