/*
 * Builds a fixed GATT command with ID 1 and the two-byte payload 0x96, 0x00.
 */
package com.quavorio.command.portable

import com.quavorio.command.common.GeneralGattCommand

class ClearPlayAnalyticsCommand: GeneralGattCommand() {
    init {
        commandID = 1
        payload = byteArrayOf(0x96.toByte(), 0x00.toByte())
    }
}
