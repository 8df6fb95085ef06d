/*
 * Sends light info as JSON of the request, which stays readable as a public property.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.galsaza.utils.GsonUtil

class SetLightInfoCommand(val request: SetLightInfoRequest) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_LIGHT_INFO.bleCmd

    /**
     * The safe call leaves the payload null if GsonUtil returns null.
     */
    override val payload = GsonUtil.parseBeanToJson(request)?.toByteArray(Charsets.UTF_8)
}
