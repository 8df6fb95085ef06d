/*
 * Stand-in for aigestudio WheelPicker (cn.aigestudio.wheelpicker, not served): debug switch.
 */
package com.aigestudio.wheelpicker;

public interface IDebug {

    void setDebug(boolean isDebug);
}
