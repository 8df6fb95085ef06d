/*
 * Requests light information, using the GET_LIGHT_INFO command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetLightInfoCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_LIGHT_INFO.bleCmd
    override var payload: ByteArray? = null
}
