/*
 * Callbacks that QuitCalibrationConfirmDialog forwards, cancel or stay, before it dismisses
 * itself.
 */
package com.quavorio.calibration

interface IQuitCalibrationConfirmListener {
    fun onCancelBtnClick()
    fun onStayBtnClick()
}
