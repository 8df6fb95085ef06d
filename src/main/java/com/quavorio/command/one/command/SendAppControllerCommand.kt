/*
 * Converts req with GsonUtil.parseBeanToJson when the command is constructed and sends the UTF-8
 * bytes; only the encoded payload is kept, not req.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.SendAppControllerRequest
import com.galsaza.utils.GsonUtil

class SendAppControllerCommand(
    req: SendAppControllerRequest
) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.SEND_APP_CONTROLLER.bleCmd

    override val payload: ByteArray? = GsonUtil.parseBeanToJson(req).toByteArray()
}
