/*
 * Requests the current EQ, using the GET_EQ command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetEQCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_EQ.bleCmd
    override var payload: ByteArray? = null
}
