/*
 * Requests the EQ list, using the GET_EQ_LIST command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetEQListCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_EQ_LIST.bleCmd
    override var payload: ByteArray? = null
}
