/*
 * Sends the auto power-off timer: the seconds go as decimal text into the mapped format string,
 * then out as UTF-8.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetAutoPowerOffTimerCommand(val secs: Int) : OneGattCommand() {

    /**
     * A literal ID, not one read from EnumCommandMapping.
     */
    override var commandID: Int = 6173

    override val payload = String.format(
        EnumCommandMapping.SET_AUTO_POWER_OFF_TIMER.payloadFormat,
        secs.toString()
    ).toByteArray(Charsets.UTF_8)
}
