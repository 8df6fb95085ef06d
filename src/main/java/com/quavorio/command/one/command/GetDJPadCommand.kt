/*
 * Requests the DJ pad setting, using the GET_DJ_PAD command ID and no payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetDJPadCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_DJ_PAD.bleCmd
    override var payload: ByteArray? = null
}
