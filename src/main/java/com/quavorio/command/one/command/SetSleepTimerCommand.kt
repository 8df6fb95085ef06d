/*
 * Sends a sleep-timer length: secs is formatted into the mapped template once, at construction,
 * and kept as UTF-8 bytes.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetSleepTimerCommand(val secs: Int) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_SLEEP_TIMER.bleCmd

    override val payload: ByteArray = String.format(EnumCommandMapping.SET_SLEEP_TIMER.payloadFormat, secs).toByteArray()

}
