package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.GeneralConfig
import com.galsaza.utils.GsonUtil

class SetGeneralConfigCommand(req: GeneralConfig) : OneGattCommand() {

    private var commandID = EnumCommandMapping.SET_GENERAL_CONFIG.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * req is serialized once at construction, so later edits to that object do not reach the
     * device.
     */
    private val payload: ByteArray =
        GsonUtil.parseBeanToJson<GeneralConfig>(req).toByteArray(Charsets.UTF_8)

    override fun getPayload(): ByteArray {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
