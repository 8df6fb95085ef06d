package com.quavorio.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;
import com.galsaza.action.log.print_log.LogsUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The wheel month picker which can be set the month range and initial selected month item.
 * Note: please do not invoke {@link #setData(List)}
 */
public class HMWheelMonthPicker extends WheelPicker implements HMIWheelMonthPicker {

    /**
     * Per instance and keyed by year. Cleared whenever the month range changes so the lists are
     * rebuilt.
     */
    private final Map<Integer, List<Integer>> MONTHS = new HashMap<>();
    private int mYear;
    private int mMonthStart = 1; //The begin month
    private int mMonthEnd = 12;
    private int mSelectedMonth;
    private Calendar mCalendar;
    private int mCurrentYear;
    private int mCurrentMonth;

    /**
     * The constructor
     *
     * @param context The context
     */
    public HMWheelMonthPicker(Context context) {
        this(context, null);
    }

    /**
     * The constructor
     *
     * @param context The context
     * @param attrs   The attribute set
     */
    public HMWheelMonthPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        //We define that the default current month numeric value is 1 (Calendar.JANUARY) based
        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        mCurrentYear = mCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March reads 2 and is stored as 3.
        mSelectedMonth = mCalendar.get(Calendar.MONTH) + 1;
        mCurrentMonth = mCalendar.get(Calendar.MONTH) + 1;
        // Caps the end at the current month for the current year's list built below.
        mMonthEnd = mCalendar.get(Calendar.MONTH) + 1;
        updateMonths();
        updateSelectedMonth();
    }

    /**
     * Update the available months
     */
    private void updateMonths() {
        List<Integer> data = MONTHS.get(mYear);
        if (data == null) {
            data = new ArrayList<>();
            // Years other than mCurrentYear always get all twelve months.
            int end = mMonthEnd;
            if (mCurrentYear != mYear) {
                end = 12;
            }
            // Starts at mMonthStart.
            for (int i = mMonthStart; i <= end; i++) {
                data.add(i);
            }
            MONTHS.put(mYear, data);
        }
        LogsUtil.i("UI", "WheelPicker HMWheelMonthPicker updateMonths currentYear:" + mCurrentYear + ", selectedYear:" + mYear);
        LogsUtil.i("UI", "WheelPicker HMWheelMonthPicker updateMonths currentMonth:" + mCurrentMonth + ", selectedMonth:" + mSelectedMonth);
        super.setData(data);
    }

    /**
     * Update the selected month item
     */
    private void updateSelectedMonth() {
        // Converts the 1-based month to a 0-based position relative to the start month: with start 1,
        // month 3 selects index 2, which holds 3.
        setSelectedItemPosition(mSelectedMonth - mMonthStart);
    }

    /**
     * Set the month range
     *
     * @param start The begin month
     * @param end   The end month
     */
    @Override
    public void setMonthFrame(int start, int end) {
        // Any value outside 1..12 makes the whole call do nothing.
        if (start > 0 && start <= 12 && end > 0 && end <= 12) {
            mMonthStart = start;
            mMonthEnd = end;
            MONTHS.clear();
            updateMonths();
            updateSelectedMonth();
        }
    }

    /**
     * Set the month start
     *
     * @param start The begin month
     */
    @Override
    public void setMonthStart(int start) {
        // No range check, unlike setMonthFrame.
        mMonthStart = start;
        mSelectedMonth = getSelectedMonth();
        MONTHS.clear();
        updateMonths();
        updateSelectedMonth();
    }

    /**
     * Set the month end
     *
     * @param end The end month
     */
    @Override
    public void setMonthEnd(int end) {
        mMonthEnd = end;
        MONTHS.clear();
        updateMonths();
    }

    /**
     * Override the {@link #setData(List)} to prevent the setData invoking
     */
    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }

    /**
     * Set selected month
     *
     * @param month The selected month
     */
    @Override
    public void setSelectedMonth(int month) {
        mSelectedMonth = month;
        updateSelectedMonth();
    }

    /**
     * Get current month
     */
    @Override
    public int getCurrentMonth() {
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    /**
     * Set selected year
     *
     * @param year The selected year
     */
    @Override
    public void setYear(int year) {
        mYear = year;
        // Switches to that year's cached list without re-applying the selection.
        updateMonths();
    }

    /**
     * Get the month end
     */
    @Override
    public int getMonthEnd() {
        return mMonthEnd;
    }

    /**
     * Get the month start
     */
    @Override
    public int getMonthStart() {
        return mMonthStart;
    }

    /**
     * Get selected month
     */
    @Override
    public int getSelectedMonth() {
        return mSelectedMonth;
    }

    /**
     * Get selected year
     */
    @Override
    public int getYear() {
        return mYear;
    }
}
