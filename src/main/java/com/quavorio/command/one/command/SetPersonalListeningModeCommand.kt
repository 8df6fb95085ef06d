/*
 * Converts the StatusReq with parseBeanToJson once, at construction, and sends the string's UTF-8
 * bytes under command ID 6182.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.bean.StatusReq
import com.galsaza.utils.GsonUtil

class SetPersonalListeningModeCommand(val req: StatusReq) : OneGattCommand() {

    override var commandID: Int = 6182

    override val payload: ByteArray = GsonUtil.parseBeanToJson(req).toByteArray()

}
