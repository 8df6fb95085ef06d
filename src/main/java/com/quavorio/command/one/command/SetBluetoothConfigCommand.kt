/*
 * Sends a Bluetooth config choice by formatting the enum's value into the SET_BLUETOOTH_CONFIG
 * template when the object is built, encoded as UTF-8.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.EnumBluetoothConfig

class SetBluetoothConfigCommand(val config: EnumBluetoothConfig) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_BLUETOOTH_CONFIG.bleCmd

    override val payload =
        String.format(EnumCommandMapping.SET_BLUETOOTH_CONFIG.payloadFormat, config.value)
            .toByteArray(Charsets.UTF_8)
}
