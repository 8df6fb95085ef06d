/*
 * Contract for a year wheel: a start and end year range, plus the selected and current year.
 */
package com.quavorio.widget.wheel;

public interface HMIWheelYearPicker {

    void setYearFrame(int start, int end);

    int getYearStart();

    void setYearStart(int yearStart);

    int getYearEnd();

    void setYearEnd(int yearEnd);

    int getSelectedYear();

    void setSelectedYear(int selectedYear);

    int getCurrentYear();

}
