/*
 * Sends an EQ setting as the bean's Gson JSON, serialized once at construction.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.EQSetting
import com.galsaza.utils.GsonUtil

class SetEQCommand(eq: EQSetting) : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.SET_EQ.bleCmd

    /**
     * The only command in this set that overrides displaceSameInQueue, and it is fixed to true.
     */
    override val displaceSameInQueue: Boolean
        get() = true

    override val payload: ByteArray = GsonUtil.parseBeanToJson(eq).toByteArray(Charsets.UTF_8)
}
