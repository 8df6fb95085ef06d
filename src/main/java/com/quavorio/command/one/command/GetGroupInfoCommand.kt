/*
 * Requests group information, using the GET_GROUP_INFO command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetGroupInfoCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_GROUP_INFO.bleCmd
    override var payload: ByteArray? = null
}
