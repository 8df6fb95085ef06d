/*
 * Got-it button callback; every implementer must supply its body.
 */
package com.quavorio.calibration

interface ICalibrationFailListener {
    fun onGotItBtnClick()
}
