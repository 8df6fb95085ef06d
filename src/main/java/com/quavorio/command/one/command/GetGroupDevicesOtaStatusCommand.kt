/*
 * Requests the OTA status of group devices, using the GET_GROUP_DEVICES_OTA_STATUS command ID and
 * no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetGroupDevicesOtaStatusCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_GROUP_DEVICES_OTA_STATUS.bleCmd
    override var payload: ByteArray? = null
}
