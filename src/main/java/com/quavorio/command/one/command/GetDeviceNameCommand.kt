/*
 * Requests the device name, using the GET_DEVICE_NAME command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetDeviceNameCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_DEVICE_NAME.bleCmd
    override var payload: ByteArray? = null
}
