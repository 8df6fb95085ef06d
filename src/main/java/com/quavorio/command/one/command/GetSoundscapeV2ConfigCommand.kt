/*
 * Requests the Soundscape V2 configuration, using the GET_SOUNDSCAPE_V2_CONFIG command ID and no
 * payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetSoundscapeV2ConfigCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_SOUNDSCAPE_V2_CONFIG.bleCmd
    override var payload: ByteArray? = null
}
