/*
 * Maps the sleep timer section: a status string defaulting to "disabled" and a sleepTimer value
 * defaulting to 0.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SmartBtnConfigTimer(
    @SerializedName("timer_status")
    var timerStatus: String = "disabled",
    @SerializedName("sleep_timer")
    var sleepTimer: Int = 0
) {

    /**
     * Only "enabled", in any letter case, turns the timer on.
     */
    fun enabled() = "enabled".equals(timerStatus, true)

    override fun toString(): String {
        return "timerStatus[$timerStatus] sleepTimer[$sleepTimer]"
    }
}
