/*
 * Query with no payload, identified by the LP_GET_AP_LIST_CMD entry's BLE command ID.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetAPListCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.LP_GET_AP_LIST_CMD.bleCmd
    override val payload: ByteArray? = null
}
