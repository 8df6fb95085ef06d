package com.quavorio.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;

import com.aigestudio.wheelpicker.WheelPicker;
import com.quavorio.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The wheel hour picker which can be set the hour range and initial selected hour item.
 * Note: please do not invoke {@link #setData(List)}
 */
public class HMWheelHourPicker extends WheelPicker implements HMIWheelHourPicker {

    /**
     * Hours are an inclusive range within 0..23; the defaults cover a full day.
     */
    private int mHourStart = 0;
    private int mHourEnd = 23;
    /**
     * The selected hour value; it is turned into a list position by subtracting mHourStart.
     */
    private int mSelectedHour;
    private int mCurrentHour;

    /**
     * The constructor
     *
     * @param context The context
     */
    public HMWheelHourPicker(Context context) {
        this(context, null);
    }

    /**
     * The constructor
     *
     * @param context The context
     * @param attrs   The attribute set
     */
    public HMWheelHourPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateHours();
        Logger.d("UI", String.format(Locale.CHINA, "WheelPicker HMWheelHourPicker Construct mCurrentHour: %1$s", mCurrentHour));
    }

    /**
     * Update the available hours
     */
    private void updateHours() {
        List<String> data = new ArrayList<>();
        // Inclusive loop; when start is greater than end nothing is added and the wheel gets an
        // empty list.
        for (int i = mHourStart; i <= mHourEnd; i++) {
            // Two-digit labels, so 7 becomes "07".
            String hour = String.format("%02d", i);
            data.add(hour);
        }
        // Calls the superclass directly because this class's setData always throws.
        super.setData(data);
    }

    /**
     * Update the selected hour item
     */
    private void updateSelectedHour() {
        setSelectedItemPosition(mSelectedHour - mHourStart);
    }

    /**
     * Override the {@link #setData(List)} to prevent the setData invoking
     */
    @Override
    public void setData(List data) {
        throw new UnsupportedOperationException("You can not invoke setData in HMWheelHourPicker");
    }

    /**
     * Set the hour range
     *
     * @param start The begin hour
     * @param end   The end hour
     */
    @Override
    public void setHourFrame(int start, int end) {
        // Any value outside 0..23 makes the whole call do nothing; start greater than end is
        // accepted.
        if (start >= 0 && start <= 23 && end >= 0 && end <= 23) {
            mHourStart = start;
            mHourEnd = end;
            updateHours();
            updateSelectedHour();
        }
    }

    /**
     * Set the hour start
     *
     * @param start The begin hour
     */
    @Override
    public void setHourStart(int start) {
        if (start >= 0 && start <= 23) {
            mHourStart = start;
            mSelectedHour = getSelectedHour();
            updateHours();
            updateSelectedHour();
        }
    }

    /**
     * Set the hour end
     *
     * @param end The end hour
     */
    @Override
    public void setHourEnd(int end) {
        if (end >= 0 && end <= 23) {
            mHourEnd = end;
            // Unlike the other range setters, this one does not re-apply the selection after the
            // list changes.
            updateHours();
        }
    }

    /**
     * Set selected hour
     *
     * @param hour The selected hour
     */
    @Override
    public void setSelectedHour(int hour) {
        // Not range-checked; the value is offset by the start hour to give the list index.
        mSelectedHour = hour;
        updateSelectedHour();
    }

    /**
     * Get current hour
     */
    @Override
    public int getCurrentHour() {
        // Reads the label back as a number, so "07" gives 7.
        return Integer.parseInt(String.valueOf(getData().get(getCurrentItemPosition())));
    }

    /**
     * Get the hour end
     */
    @Override
    public int getHourEnd() {
        return mHourEnd;
    }

    /**
     * Get the hour start
     */
    @Override
    public int getHourStart() {
        return mHourStart;
    }

    /**
     * Get selected hour
     */
    @Override
    public int getSelectedHour() {
        return mSelectedHour;
    }
}
