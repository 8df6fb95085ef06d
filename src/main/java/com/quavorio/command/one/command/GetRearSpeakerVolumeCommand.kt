/*
 * Requests the rear speaker volume, using the GET_REAR_SPEAKER_VOLUME command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetRearSpeakerVolumeCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_REAR_SPEAKER_VOLUME.bleCmd
    override var payload: ByteArray? = null
}
