/*
 * Requests the OTA access point, using the GET_OTA_ACCESS_POINT command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetOtaAccessPointCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_OTA_ACCESS_POINT.bleCmd
    override var payload: ByteArray? = null
}
