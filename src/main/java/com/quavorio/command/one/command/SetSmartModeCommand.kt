/*
 * Converts the SetSmartModeRequest with parseBeanToJson at construction and sends it under command
 * ID 6184; a null result gives a null payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.bean.SetSmartModeRequest
import com.galsaza.utils.GsonUtil

class SetSmartModeCommand(val request: SetSmartModeRequest) : OneGattCommand() {

    override var commandID: Int = 6184

    override val payload: ByteArray? = GsonUtil.parseBeanToJson(request)?.toByteArray()

}
