/*
 * Callbacks that RearSpeakersSwappedDialog forwards from its positive and negative buttons before
 * closing.
 */
package com.quavorio.calibration

interface IRearSpeakersSwappedListener {
    fun onPositiveBtnClick()
    fun onNegativeBtnClick()
}
