package com.quavorio.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.aigestudio.wheelpicker.WheelPicker;
import com.quavorio.bar.app.databinding.LayoutViewWheelDatePickerBinding;

import java.util.Calendar;
import java.util.Date;

/**
 * Composite of a year, a month and a day wheel. A new year or month refreshes the months and days
 * it offers; every selection reports the whole date to the listener.
 */
public class HMWheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    public interface OnDateSelectedListener {
        void onDateSelected(HMWheelDatePicker picker, Date date);
    }

    private final HMWheelYearPicker mPickerYear;
    private final HMWheelMonthPicker mPickerMonth;
    private final HMWheelDayPicker mPickerDay;
    private OnDateSelectedListener mListener;

    public HMWheelDatePicker(Context context) {
        this(context, null);
    }

    public HMWheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutViewWheelDatePickerBinding binding =
                LayoutViewWheelDatePickerBinding.inflate(LayoutInflater.from(context), this, true);
        mPickerYear = binding.wheelDatePickerYear;
        mPickerMonth = binding.wheelDatePickerMonth;
        mPickerDay = binding.wheelDatePickerDay;
        mPickerYear.setOnItemSelectedListener(this);
        mPickerMonth.setOnItemSelectedListener(this);
        mPickerDay.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        if (picker == mPickerYear) {
            mPickerMonth.setYear(mPickerYear.getCurrentYear());
            mPickerDay.setYear(mPickerYear.getCurrentYear());
        } else if (picker == mPickerMonth) {
            mPickerDay.setMonth(mPickerMonth.getCurrentMonth());
        }
        if (mListener != null) {
            mListener.onDateSelected(this, getCurrentDate());
        }
    }

    /**
     * The date the three wheels show, at midnight.
     */
    public Date getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mPickerYear.getCurrentYear(), mPickerMonth.getCurrentMonth() - 1, mPickerDay.getCurrentDay());
        return calendar.getTime();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    public void setSelectedYear(int year) {
        mPickerYear.setSelectedYear(year);
        mPickerMonth.setYear(year);
        mPickerDay.setYear(year);
    }

    /** 1 for January. */
    public void setSelectedMonth(int month) {
        mPickerMonth.setSelectedMonth(month);
        mPickerDay.setMonth(month);
    }

    public void setSelectedDay(int day) {
        mPickerDay.setSelectedDay(day);
    }

    public void setYearFrame(int start, int end) {
        mPickerYear.setYearFrame(start, end);
    }

    public void setMonthFrame(int start, int end) {
        mPickerMonth.setMonthFrame(start, end);
    }

    public void setDayFrame(int start, int end) {
        mPickerDay.setDayFrame(start, end);
    }

    public void setAtmospheric(boolean hasAtmospheric) {
        mPickerYear.setAtmospheric(hasAtmospheric);
        mPickerMonth.setAtmospheric(hasAtmospheric);
        mPickerDay.setAtmospheric(hasAtmospheric);
    }

    public void setCyclic(boolean isCyclic) {
        mPickerYear.setCyclic(isCyclic);
        mPickerMonth.setCyclic(isCyclic);
        mPickerDay.setCyclic(isCyclic);
    }

    public void setSelectedItemTextColor(int color) {
        mPickerYear.setSelectedItemTextColor(color);
        mPickerMonth.setSelectedItemTextColor(color);
        mPickerDay.setSelectedItemTextColor(color);
    }

    public void setItemTextColor(int color) {
        mPickerYear.setItemTextColor(color);
        mPickerMonth.setItemTextColor(color);
        mPickerDay.setItemTextColor(color);
    }
}
