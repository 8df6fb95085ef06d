/*
 * Sends only the GET_BATTERY_SAVING_MODE command ID; its empty constructor takes no parameters at
 * all.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetBatterySavingStatusCommand() : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_BATTERY_SAVING_MODE.bleCmd
    override val payload: ByteArray? = null

}
