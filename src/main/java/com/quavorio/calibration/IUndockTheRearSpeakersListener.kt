/*
 * Declared as a fun interface, so a lambda can supply the single back-button callback.
 */
package com.quavorio.calibration

fun interface IUndockTheRearSpeakersListener {
    fun onBackBtnClick()
}
