/*
 * Sends item as converted by GsonUtil.parseBeanToJson; if that call returns null, payload stays
 * null and the frame is header-only.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.SetActiveEQItemRequest
import com.galsaza.utils.GsonUtil

class SetActiveEQCommand(private val item: SetActiveEQItemRequest) :
    OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.SET_ACTIVE_EQ.bleCmd

    override val payload: ByteArray? = GsonUtil.parseBeanToJson(item)?.toByteArray()

    /**
     * Returns true, which overrides the false default in OneGattCommand.
     */
    override val displaceSameInQueue: Boolean
        get() = true
}
