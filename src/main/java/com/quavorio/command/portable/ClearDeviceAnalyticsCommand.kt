/*
 * Builds a fixed GATT command with ID 1 and the two-byte payload 0x94, 0x00.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand

class ClearDeviceAnalyticsCommand: GeneralGattCommand() {
    init {
        commandID = 1
        payload = byteArrayOf(0x94.toByte(), 0x00.toByte())
    }
}
