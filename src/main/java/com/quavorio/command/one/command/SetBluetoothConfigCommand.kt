package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.EnumBluetoothConfig

class SetBluetoothConfigCommand(val config: EnumBluetoothConfig) : OneGattCommand() {

    private var commandID = EnumCommandMapping.SET_BLUETOOTH_CONFIG.bleCmd
    override fun getCommandID(): Int {
        return commandID
    }

    /**
     * Encoded once from config.value as UTF-8. setCommandID later changes only the ID and never
     * this payload.
     */
    private val payload =
        String.format(EnumCommandMapping.SET_BLUETOOTH_CONFIG.payloadFormat, config.value)
            .toByteArray(Charsets.UTF_8)

    override fun getPayload(): ByteArray {
        return payload
    }

    override fun setCommandID(commandID: Int) {
        this.commandID = commandID
    }
}
