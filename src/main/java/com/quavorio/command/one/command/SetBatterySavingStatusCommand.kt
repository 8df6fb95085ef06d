package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.EnumBatterySavingStatus

class SetBatterySavingStatusCommand(val status: EnumBatterySavingStatus) : OneGattCommand() {

    private var commandID = EnumCommandMapping.SET_BATTERY_SAVING_MODE.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * Formatted once from status.value. getPayload returns this same array on every call, so
     * callers must not modify it.
     */
    private val payload =
        String.format(EnumCommandMapping.SET_BATTERY_SAVING_MODE.payloadFormat, status.value)
            .toByteArray(Charsets.UTF_8)

    override fun getPayload(): ByteArray {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
