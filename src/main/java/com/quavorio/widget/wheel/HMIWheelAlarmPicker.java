/*
 * Contract for a two-wheel hour and minute picker: a time listener, the current time string,
 * per-wheel alignment, and access to both wheels and their labels.
 */
package com.quavorio.widget.wheel;

import android.widget.TextView;

public interface HMIWheelAlarmPicker {

    void setOnTimeSelectedListener(HMWheelAlarmPicker.OnTimeSelectedListener listener);

    String getCurrentTime();

    //Align
    int getItemAlignHour();

    void setItemAlignHour(int align);

    int getItemAlignMinute();

    void setItemAlignMinute(int align);

    HMIWheelHourPicker getWheelHourPicker();

    HMIWheelMinutePicker getWheelMinPicker();

    TextView getTextViewHour();

    TextView getTextViewMinute();


}
