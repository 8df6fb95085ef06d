/*
 * Contract for a day wheel: a start and end day range, the selected and current day, and the year
 * and month it is set to.
 */
package com.quavorio.widget.wheel;

public interface HMIWheelDayPicker {

    void setYearAndMonth(int year, int month);

    void setYear(int year);

    void setMonth(int month);

    void setDayFrame(int start, int end);

    int getDayStart();

    void setDayStart(int dayStart);

    int getDayEnd();

    void setDayEnd(int dayEnd);

    int getSelectedDay();

    void setSelectedDay(int selectedDay);

    int getCurrentDay();

    int getYear();

    int getMonth();
}
