/*
 * Receives USB attach and detach events from UsbReceiver.
 */
package com.quavorio.smartmic

import android.hardware.usb.UsbDevice

interface UsbStateCallback {
    fun onUsbAttached(usbDevice: UsbDevice)
    fun onUsbDetached(usbDevice: UsbDevice)
}
