/*
 * Sends a battery-saving status: the enum's value fills the SET_BATTERY_SAVING_MODE format string
 * once, at construction, and the result goes out as UTF-8 bytes.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.EnumBatterySavingStatus

class SetBatterySavingStatusCommand(val status: EnumBatterySavingStatus) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_BATTERY_SAVING_MODE.bleCmd

    override val payload =
        String.format(EnumCommandMapping.SET_BATTERY_SAVING_MODE.payloadFormat, status.value)
            .toByteArray(Charsets.UTF_8)
}
