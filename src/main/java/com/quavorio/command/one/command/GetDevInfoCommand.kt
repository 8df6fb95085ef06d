/*
 * Requests device information, using the GET_DEVICE_INFO command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetDevInfoCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_DEVICE_INFO.bleCmd
    override var payload: ByteArray? = null
}
