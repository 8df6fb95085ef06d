/*
 * Contract for a month wheel: a start and end month range, the selected and current month, and a
 * year setter and getter.
 */
package com.quavorio.widget.wheel;

public interface HMIWheelMonthPicker {

    void setYear(int year);

    void setMonthFrame(int start, int end);

    int getMonthStart();

    void setMonthStart(int monthStart);

    int getMonthEnd();

    void setMonthEnd(int monthEnd);

    int getSelectedMonth();

    void setSelectedMonth(int selectedMonth);

    int getCurrentMonth();

    int getYear();
}
