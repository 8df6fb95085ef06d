package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

/**
 * Only the command ID is sent; the payload stays null for the object's lifetime.
 */
class GetBluetoothConfigCommand : OneGattCommand() {
    private var commandID: Int = EnumCommandMapping.GET_BLUETOOTH_CONFIG.bleCmd
    private val payload: ByteArray? = null

    fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }

    override fun getCommandID(): Int? {
        return commandID
    }

    /**
     * The cast throws unless given a Number; fractions truncate toward zero.
     */
    override fun setCommandID(commandID: Any?) {
        setCommandID((commandID as Number).toInt())
    }

    override fun getPayload(): ByteArray? {
        return payload
    }

}
