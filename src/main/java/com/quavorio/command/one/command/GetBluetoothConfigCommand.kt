/*
 * Sends the GET_BLUETOOTH_CONFIG command ID alone, with a null payload and no arguments.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class GetBluetoothConfigCommand : OneGattCommand() {
    override var commandID: Int = EnumCommandMapping.GET_BLUETOOTH_CONFIG.bleCmd
    override val payload: ByteArray? = null

}
