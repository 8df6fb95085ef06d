/*
 * Serializable holder for an auto-standby timer setting and the time remaining; both stay null
 * until assigned.
 */
package com.quavorio.command.partybox.bean

import java.io.Serializable

class AutoStandbyInfo : Serializable {

    var timerSetting: Int? = null
    var remainingTime: Int? = null

    override fun toString(): String {
        return "AutoStandbyInfo(timerSetting=$timerSetting, remainingTime=$remainingTime)"
    }
}
