/*
 * Pairs one command's GATT form, Wi-Fi name and payload with its expected response class.
 */
package com.quavorio.command.one

abstract class AttachOneCommand {

    abstract val gattCommand: AttachOneGattCommand
    abstract val wifiCommand: String?
    abstract val wifiPayload: String?
    abstract val targetRspType : Class<*>
}
