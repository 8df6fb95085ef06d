/*
 * Sends volume and mute together: each payload read converts volume with VolumeHelper's
 * percentageToU32, pairs it with mute.value, and formats both into the mapped template as UTF-8.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.util.VolumeHelper

class SetVolumeAndMuteCommand(private val volume: Int, private val mute: EnumMuteStatus) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_VOLUME_AND_MUTE.bleCmd

    override val payload: ByteArray
        get() = String.format(EnumCommandMapping.SET_VOLUME_AND_MUTE.payloadFormat, with(VolumeHelper) { volume.percentageToU32() }, mute.value).toByteArray()

}
