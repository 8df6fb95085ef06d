package com.quavorio.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;
import com.quavorio.log.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The wheel minute picker which can be set the minute range and initial selected minute item.
 * Note: please do not invoke {@link #setData(List)}
 */
public class HMWheelMinutePicker extends WheelPicker implements HMIWheelMinutePicker {

    /**
     * Static, so every instance shares it, keyed by the minute range. A list built for a range is
     * reused as is for that same range.
     */
    private static final Map<Integer, List<String>> MINUTES = new HashMap<>();
    private int mHour;
    private int mMinuteStart = 0;
    private int mMinuteEnd = 59;
    private int mSelectedMinute;
    private Calendar mCalendar;
    private int mCurrentHour;
    private int mCurrentMinute;

    /**
     * The constructor
     *
     * @param context The context
     */
    public HMWheelMinutePicker(Context context) {
        this(context, null);
    }

    /**
     * The constructor
     *
     * @param context The context
     * @param attrs   The attribute set
     */
    public HMWheelMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateMinute();
        Logger.d("UI", String.format(Locale.CHINA, "WheelPicker HMWheelMinutePicker Construct mCurrentHour: %1$s, mCurrentMinute: %2$s", mCurrentHour, mCurrentMinute));
    }

    /**
     * Update the available minutes
     */
    private void updateMinute() {
        // For any hour other than mCurrentHour the end goes back to 59; the stored end is kept.
        int minuteEnd = mMinuteEnd;
        if (mCurrentHour != mHour) {
            minuteEnd = 59;
        }
        // A cache hit skips the range loop entirely.
        int key = mMinuteStart * 60 + minuteEnd;
        List<String> data = MINUTES.get(key);
        if (data == null) {
            data = new ArrayList<>();
            // Inclusive loop; start greater than end gives an empty list, which is then cached for
            // this range.
            for (int i = mMinuteStart; i <= minuteEnd; i++) {
                String minute = String.format("%02d", i);
                data.add(minute);
            }
            MINUTES.put(key, data);
        }
        // Calls the superclass directly because this class's setData always throws.
        super.setData(data);
    }

    /**
     * Update the selected minute item
     */
    private void updateSelectedMinute() {
        // mSelectedMinute is a minute value; its list position is the offset from the start minute.
        setSelectedItemPosition(mSelectedMinute - mMinuteStart);
    }

    /**
     * Set the minute range
     *
     * @param minuteStart The begin minute
     * @param minuteEnd   The end minute
     */
    @Override
    public void setMinuteFrame(int minuteStart, int minuteEnd) {
        // Any value outside 0..59 makes the whole call do nothing.
        if (minuteStart >= 0 && minuteStart <= 59 && minuteEnd >= 0 && minuteEnd <= 59) {
            mMinuteStart = minuteStart;
            mMinuteEnd = minuteEnd;
            updateMinute();
            updateSelectedMinute();
        }
    }

    /**
     * Set the minute start
     *
     * @param minuteStart The begin minute
     */
    @Override
    public void setMinuteStart(int minuteStart) {
        if (minuteStart >= 0 && minuteStart <= 59) {
            mMinuteStart = minuteStart;
            mSelectedMinute = getSelectedMinute();
            updateMinute();
            updateSelectedMinute();
        }
    }

    /**
     * Set the minute end
     *
     * @param minuteEnd The end minute
     */
    @Override
    public void setMinuteEnd(int minuteEnd) {
        if (minuteEnd >= 0 && minuteEnd <= 59) {
            mMinuteEnd = minuteEnd;
            updateMinute();
        }
    }

    /**
     * Override the {@link #setData(List)} to prevent the setData invoking
     */
    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in HMWheelMinutePicker");
    }

    /**
     * Set selected minute
     *
     * @param minute The selected minute
     */
    @Override
    public void setSelectedMinute(int minute) {
        mSelectedMinute = minute;
        updateSelectedMinute();
    }

    /**
     * Set hour for minute
     *
     * @param hour The hour use to get the minute
     */
    @Override
    public void setHourForMinute(int hour) {
        mHour = hour;
        // Switches to the hour's cached list without re-applying the selection.
        updateMinute();
    }

    /**
     * Get current minute
     */
    @Override
    public int getCurrentMinute() {
        // Parses the two-digit label back, so "05" gives 5.
        return Integer.parseInt(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    /**
     * Get hour use to get the minute
     */
    @Override
    public int getHourForMinute() {
        return mHour;
    }

    /**
     * Get the minute end
     */
    @Override
    public int getMinuteEnd() {
        return mMinuteEnd;
    }

    /**
     * Get the minute start
     */
    @Override
    public int getMinuteStart() {
        return mMinuteStart;
    }

    /**
     * Get selected minute
     */
    @Override
    public int getSelectedMinute() {
        return mSelectedMinute;
    }
}
