/*
 * Requests the Soundscape V2 state, using the GET_SOUNDSCAPE_V2_STATE command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetSoundscapeV2StateCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_SOUNDSCAPE_V2_STATE.bleCmd
    override var payload: ByteArray? = null
}
