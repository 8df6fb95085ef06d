/*
 * Converts a hex string to bytes and writes them to the USB connection, returning the write's
 * result.
 */
package com.quavorio.smartmic

import android.hardware.usb.UsbDeviceConnection
import com.google.android.gms.common.util.Hex

private suspend fun writeCustomMessageCoroutine(
    hexContent: String,
    conn: UsbDeviceConnection,
): Boolean {
    val bytes = Hex.stringToBytes(hexContent)
    return EasySingMicOTAManagerImpl.writeWithLibUsb(conn, bytes)
}
