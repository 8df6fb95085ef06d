/*
 * Requests the rear speaker status, using the GET_REAR_SPEAKER_STATUS command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetRearSpeakerStatus : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_REAR_SPEAKER_STATUS.bleCmd
    override var payload: ByteArray? = null
}
