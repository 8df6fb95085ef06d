/*
 * Contract for a minute wheel: a start and end minute range, the selected and current minute, and
 * an hour value kept through setHourForMinute.
 */
package com.quavorio.widget.wheel;

public interface HMIWheelMinutePicker {
    void setMinuteFrame(int start, int end);

    int getMinuteStart();

    void setMinuteStart(int minuteStart);

    int getMinuteEnd();

    void setMinuteEnd(int minuteEnd);

    int getSelectedMinute();

    void setSelectedMinute(int selectedMinute);

    int getCurrentMinute();

    void setHourForMinute(int hourForMinute);

    int getHourForMinute();
}
