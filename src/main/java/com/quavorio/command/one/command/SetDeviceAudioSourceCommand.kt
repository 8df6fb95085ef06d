package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.SetDeviceAudioSourceRequest
import com.galsaza.utils.GsonUtil

class SetDeviceAudioSourceCommand(val request: SetDeviceAudioSourceRequest) : OneGattCommand() {

    private var commandID = EnumCommandMapping.SET_DEVICE_AUDIO_SOURCE.bleCmd

    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * Null when the JSON conversion returns null. getPayload then also returns null and the
     * command goes out without a body.
     */
    private val payload = GsonUtil.parseBeanToJson(request)?.toByteArray(Charsets.UTF_8)

    override fun getPayload(): ByteArray? {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
