/*
 * Done-button callback; unlike the dialog events, it has no default body.
 */
package com.quavorio.calibration

interface ICalibrationDemoListener {
    fun onDoneBtnClick()
}
