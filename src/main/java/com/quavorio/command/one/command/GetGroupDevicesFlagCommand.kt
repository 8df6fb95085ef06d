/*
 * Requests the group devices flag, using the GET_GROUP_DEVICES_FLAG command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetGroupDevicesFlagCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_GROUP_DEVICES_FLAG.bleCmd
    override var payload: ByteArray? = null
}
