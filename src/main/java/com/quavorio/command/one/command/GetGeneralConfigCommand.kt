/*
 * Requests one general configuration entry, sending the given GeneralConfigType as a JSON payload
 * under the GET_GENERAL_CONFIG command ID.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.GeneralConfigType
import com.galsaza.utils.GsonUtil

class GetGeneralConfigCommand(type: GeneralConfigType) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_GENERAL_CONFIG.bleCmd
    override val payload: ByteArray

    /**
     * Runs once at construction, so the payload is fixed and never null; a later change to type
     * does not reach it.
     */
    init {
        payload = GsonUtil.parseBeanToJson(type).toByteArray()
    }
}
