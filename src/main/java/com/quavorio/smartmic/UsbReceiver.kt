/*
 * Turns USB attach and detach broadcasts into calls on registered UsbStateCallback objects.
 * onReceive reads the UsbDevice from the intent and, when one is present, calls every callback in
 * registration order. Broadcasts with any other action are ignored.
 */
package com.quavorio.smartmic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import com.quavorio.log.Logger

class UsbReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "UsbReceiver"
    }

    /**
     * A plain list, so adding the same callback twice makes it fire twice. Unregistering removes
     * only one occurrence.
     */
    private val callbacks = mutableListOf<UsbStateCallback>()

    private fun onUsbDeviceAttached(device: UsbDevice) {
        for (callback in callbacks) {
            callback.onUsbAttached(device)
        }
    }

    private fun onUsbDeviceDetached(device: UsbDevice) {
        for (callback in callbacks) {
            callback.onUsbDetached(device)
        }
    }


    fun registerUsbCallback(callback: UsbStateCallback) {
        callbacks.add(callback)
    }

    fun unregisterUsbCallback(callback: UsbStateCallback) {
        callbacks.remove(callback)
    }


    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                // API 33 and above use the typed getParcelableExtra; older versions use the
                // untyped form.
                val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
                } else {
                    intent?.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                }
                Logger.d(TAG, "USB device is attached: ${device?.deviceName}")
                // An intent without a device is logged with a null name and then ignored.
                device?.let {
                    onUsbDeviceAttached(device)
                }
            }

            UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                // Same version split as for attach.
                val device = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
                } else {
                    intent?.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
                }
                Logger.d(TAG, "USB device is detached: ${device?.deviceName}")
                device?.let {
                    onUsbDeviceDetached(device)
                }
            }
        }
    }
}
