/*
 * Requests the smart button configuration, using the GET_SMART_BTN_CONFIG command ID and no
 * payload.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetSmartBtnConfigCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_SMART_BTN_CONFIG.bleCmd
    override var payload: ByteArray? = null
}
