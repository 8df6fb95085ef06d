/*
 * Requests the device's audio source list, using the GET_DEVICE_AUDIO_SOURCE_LIST command ID and
 * no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetDeviceAudioSourceListCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_DEVICE_AUDIO_SOURCE_LIST.bleCmd
    override var payload: ByteArray? = null
}
