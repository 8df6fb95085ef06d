/*
 * Payload-free query carrying only the GET_BATTERY_STATUS ID from the command mapping.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetBatteryStatusCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_BATTERY_STATUS.bleCmd
    override val payload: ByteArray? = null

}
