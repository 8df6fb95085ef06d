package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.EQSetting
import com.galsaza.utils.GsonUtil

class SetEQCommand(eq: EQSetting) : OneGattCommand() {
    private var commandID = EnumCommandMapping.SET_EQ.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * Opts into displacement of a same-kind command already queued, so only the newer EQ setting
     * need be sent.
     */
    override fun getDisplaceSameInQueue(): Boolean {
        return true
    }

    private val payload: ByteArray = GsonUtil.parseBeanToJson(eq).toByteArray(Charsets.UTF_8)
    override fun getPayload(): ByteArray {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
