/*
 * Requests the sleep timer, using the GET_SLEEP_TIMER command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetSleepTimerCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_SLEEP_TIMER.bleCmd
    override var payload: ByteArray? = null
}
