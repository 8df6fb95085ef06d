/*
 * Sends an audio source request that GsonUtil serializes to JSON.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.SetDeviceAudioSourceRequest
import com.galsaza.utils.GsonUtil

class SetDeviceAudioSourceCommand(val request: SetDeviceAudioSourceRequest) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_DEVICE_AUDIO_SOURCE.bleCmd

    /**
     * The safe call leaves the payload null if serialization yields null.
     */
    override val payload = GsonUtil.parseBeanToJson(request)?.toByteArray(Charsets.UTF_8)
}
