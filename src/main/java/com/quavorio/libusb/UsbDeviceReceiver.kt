/*
 * Turns system attach and detach broadcasts into USBCommunication state changes. An attach rescans
 * and calls the listener with true only when the matching device is found. A detach releases the
 * connection and reports false, but only when a device is tracked and the removed device's id
 * equals it.
 */
package com.quavorio.libusb

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Parcelable

class UsbDeviceReceiver(private val communication: USBCommunication) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                if (communication.findUsbDevice())
                    communication.attachChangedListener?.invoke(true)
            }
            UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                communication.device?.let { ud ->
                    val d = intent?.getParcelableExtra<Parcelable>(UsbManager.EXTRA_DEVICE)
                    if (d !is UsbDevice) return
                    if (ud.deviceId != d.deviceId) return
                    communication.releaseUsb()
                    communication.attachChangedListener?.invoke(false)
                }
            }
        }
    }
}
