/*
 * Contract for an hour wheel: a start and end hour range, plus the selected and current hour.
 */
package com.quavorio.widget.wheel;

public interface HMIWheelHourPicker {

    void setHourFrame(int start, int end);

    int getHourStart();

    void setHourStart(int hourStart);

    int getHourEnd();

    void setHourEnd(int hourEnd);

    int getSelectedHour();

    void setSelectedHour(int selectedHour);

    int getCurrentHour();

}
