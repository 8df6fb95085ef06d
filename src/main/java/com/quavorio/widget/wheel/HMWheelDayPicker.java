package com.quavorio.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The wheel day picker: the days of the selected year and month, limited to the day frame, the
 * current day selected at first. Note: please do not invoke {@link #setData(List)}
 */
public class HMWheelDayPicker extends WheelPicker implements HMIWheelDayPicker {

    private final Calendar mCalendar = Calendar.getInstance();
    private int mYear;
    private int mMonth;
    private int mDayStart = 1;
    private int mDayEnd = 31;
    private int mSelectedDay;

    public HMWheelDayPicker(Context context) {
        this(context, null);
    }

    public HMWheelDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth = mCalendar.get(Calendar.MONTH) + 1;
        mSelectedDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        updateDays();
        updateSelectedDay();
    }

    /**
     * The list ends at the frame end or at the month's last day, whichever comes first.
     */
    private void updateDays() {
        mCalendar.set(mYear, mMonth - 1, 1);
        int last = Math.min(mDayEnd, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        List<Integer> data = new ArrayList<>();
        for (int i = mDayStart; i <= last; i++) {
            data.add(i);
        }
        super.setData(data);
    }

    private void updateSelectedDay() {
        int size = getData() == null ? 0 : getData().size();
        if (size == 0) return;
        setSelectedItemPosition(Math.max(0, Math.min(size - 1, mSelectedDay - mDayStart)));
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelDayPicker");
    }

    @Override
    public void setYearAndMonth(int year, int month) {
        if (getData() != null && !getData().isEmpty()) mSelectedDay = getCurrentDay();
        mYear = year;
        mMonth = month;
        updateDays();
        updateSelectedDay();
    }

    @Override
    public void setYear(int year) {
        setYearAndMonth(year, mMonth);
    }

    @Override
    public void setMonth(int month) {
        setYearAndMonth(mYear, month);
    }

    @Override
    public void setDayFrame(int start, int end) {
        if (start > 0 && start <= end) {
            mDayStart = start;
            mDayEnd = end;
            updateDays();
            updateSelectedDay();
        }
    }

    @Override
    public int getDayStart() {
        return mDayStart;
    }

    @Override
    public void setDayStart(int dayStart) {
        setDayFrame(dayStart, mDayEnd);
    }

    @Override
    public int getDayEnd() {
        return mDayEnd;
    }

    @Override
    public void setDayEnd(int dayEnd) {
        setDayFrame(mDayStart, dayEnd);
    }

    @Override
    public int getSelectedDay() {
        return mSelectedDay;
    }

    @Override
    public void setSelectedDay(int selectedDay) {
        mSelectedDay = selectedDay;
        updateSelectedDay();
    }

    @Override
    public int getCurrentDay() {
        return Integer.parseInt(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    @Override
    public int getYear() {
        return mYear;
    }

    @Override
    public int getMonth() {
        return mMonth;
    }
}
