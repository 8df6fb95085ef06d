/*
 * Callback that receives the new auto power-off timer value in seconds.
 */
package com.quavorio.product.setting

interface IAutoPowerOffTimer {
    fun onTimerChanged(secs: Int)
}
