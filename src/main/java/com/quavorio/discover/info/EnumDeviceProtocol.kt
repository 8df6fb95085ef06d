package com.quavorio.discover.info

/**
 * Bits of BaseBTDevice.protocolFlags: how a device was seen and can be reached.
 */
enum class EnumDeviceProtocol(val value: Int) {
    PROTOCOL_BLE(1),
    PROTOCOL_GATT_BR_EDR(1 shl 1);
}
