package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.GeneralConfigType
import com.galsaza.utils.GsonUtil

class GetGeneralConfigCommand(type: GeneralConfigType) : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_GENERAL_CONFIG.bleCmd
    private val payload: ByteArray

    /**
     * The type is serialized to JSON once, at construction, and encoded as UTF-8 bytes, so every
     * getPayload call returns that same array.
     */
    init {
        payload = GsonUtil.parseBeanToJson(type).toByteArray()
    }

    override fun getCommandID(): Int {
        return commandID
    }

    override fun getPayload(): ByteArray? {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
