/*
 * Requests product usage data, using the GET_DEVICE_USAGE command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetProductUsageCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_DEVICE_USAGE.bleCmd
    override var payload: ByteArray? = null
}
