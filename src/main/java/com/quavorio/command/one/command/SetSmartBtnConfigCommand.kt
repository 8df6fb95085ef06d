/*
 * Sends a SmartBtnConfig as the UTF-8 bytes of its parseBeanToJson string, built once at
 * construction; if that call returns null, the safe call leaves payload null.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.SmartBtnConfig
import com.galsaza.utils.GsonUtil

class SetSmartBtnConfigCommand(val config: SmartBtnConfig) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_SMART_BTN_CONFIG.bleCmd


    override val payload: ByteArray? = GsonUtil.parseBeanToJson(config)?.toByteArray()

}
