package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.galsaza.utils.GsonUtil

class SetLightInfoCommand(val request: SetLightInfoRequest) : OneGattCommand() {

    private var commandID = EnumCommandMapping.SET_LIGHT_INFO.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * Null when serialization yields null. That is why getPayload declares ByteArray? instead of
     * ByteArray.
     */
    private val payload = GsonUtil.parseBeanToJson(request)?.toByteArray(Charsets.UTF_8)

    override fun getPayload(): ByteArray? {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
