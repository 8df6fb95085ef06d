/*
 * Requests group parameters, using the GET_GROUP_PARAMETER command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetGroupParameterCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_GROUP_PARAMETER.bleCmd
    override var payload: ByteArray? = null
}
