package com.quavorio.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The wheel year picker: the years from the year start to the year end, the current year selected
 * at first. Note: please do not invoke {@link #setData(List)}
 */
public class HMWheelYearPicker extends WheelPicker implements HMIWheelYearPicker {

    private int mYearStart = 1000;
    private int mYearEnd;
    private int mSelectedYear;

    public HMWheelYearPicker(Context context) {
        this(context, null);
    }

    public HMWheelYearPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mYearEnd = Calendar.getInstance().get(Calendar.YEAR);
        mSelectedYear = mYearEnd;
        updateYears();
        updateSelectedYear();
    }

    private void updateYears() {
        List<Integer> data = new ArrayList<>();
        for (int i = mYearStart; i <= mYearEnd; i++) {
            data.add(i);
        }
        super.setData(data);
    }

    /**
     * A year outside the range selects the nearest end of it.
     */
    private void updateSelectedYear() {
        int year = Math.max(mYearStart, Math.min(mYearEnd, mSelectedYear));
        setSelectedItemPosition(year - mYearStart);
    }

    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelYearPicker");
    }

    @Override
    public void setYearFrame(int start, int end) {
        if (start <= end) {
            mYearStart = start;
            mYearEnd = end;
            updateYears();
            updateSelectedYear();
        }
    }

    @Override
    public int getYearStart() {
        return mYearStart;
    }

    @Override
    public void setYearStart(int yearStart) {
        setYearFrame(yearStart, mYearEnd);
    }

    @Override
    public int getYearEnd() {
        return mYearEnd;
    }

    @Override
    public void setYearEnd(int yearEnd) {
        setYearFrame(mYearStart, yearEnd);
    }

    @Override
    public int getSelectedYear() {
        return mSelectedYear;
    }

    @Override
    public void setSelectedYear(int selectedYear) {
        mSelectedYear = selectedYear;
        updateSelectedYear();
    }

    @Override
    public int getCurrentYear() {
        return Integer.parseInt(String.valueOf(getData().get(getCurrentItemPosition())));
    }
}
