/*
 * Requests the streaming status, using the GET_STREAMING_STATUS command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetStreamingStatusCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_STREAMING_STATUS.bleCmd
    override var payload: ByteArray? = null
}
