/*
 * Holds an auto-off timer reading; any positive setting counts as enabled.
 */
package com.quavorio.command.partybox.gatt.timer

data class AutoOffTimerRsp(val timerSettings: Int, val remainingTime:Int) {
    val isEnabled: Boolean
        get() = (timerSettings > 0)
}
