package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetAutoPowerOffTimerCommand(val secs: Int) : OneGattCommand() {

    private var commandID: Int = 6173

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * Built once at construction; secs goes in as its decimal text, so 300 becomes "300".
     */
    private val payload = String.format(
        EnumCommandMapping.SET_AUTO_POWER_OFF_TIMER.payloadFormat,
        secs.toString()
    ).toByteArray(Charsets.UTF_8)

    override fun getPayload(): ByteArray {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
