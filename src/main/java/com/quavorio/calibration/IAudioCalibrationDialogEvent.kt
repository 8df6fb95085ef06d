/*
 * Callbacks for a calibration prompt's two buttons; both default to doing nothing.
 */
package com.quavorio.calibration

interface IAudioCalibrationDialogEvent {
    fun onCalibrationBtnClick() {}
    fun onLaterBtnClick() {}
}
