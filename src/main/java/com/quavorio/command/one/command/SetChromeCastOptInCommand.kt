package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ChromeCastOpt

class SetChromeCastOptInCommand(val opt: ChromeCastOpt) : OneGattCommand() {
    private var commandID = EnumCommandMapping.SET_CHROMECAST_OPT_IN.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * Formatted with the mapping's payloadFormat. opt.value must suit that format's conversion, or
     * String.format throws during construction.
     */
    private val payload =
        String.format(EnumCommandMapping.SET_CHROMECAST_OPT_IN.payloadFormat, opt.value)
            .toByteArray(Charsets.UTF_8)

    override fun getPayload(): ByteArray {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
