/*
 * Positive and negative button callbacks; both are abstract, so implementers handle each.
 */
package com.quavorio.calibration

interface IDisconnectDuringTuningListener {
    fun onPositiveBtnClick()
    fun onNegativeBtnClick()
}
