/*
 * Reports whether a USB device matching the current V5Device is attached, checking once when
 * monitoring starts and again on each USB attach or detach broadcast. startMonitor stores the
 * callback, reports the current state at once, then registers a lazily built receiver on the
 * application context. The receiver searches again on a background dispatcher and delivers the
 * result on the main thread. stopMonitor clears the callback and unregisters the receiver.
 */
package com.quavorio.partyband.output

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbManager
import android.os.Build
import com.blankj.utilcode.util.Utils
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import java.nio.ByteBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsbStatusMonitor(var device: V5Device? = null) : CoroutineScope by CoroutineScope(Dispatchers.Main) {
    init {
        Logger.d(TAG, "init")
    }

    // Looks for an attached USB device whose product and vendor ids, as hex, match the current device
    @OptIn(ExperimentalStdlibApi::class)
    internal fun findUsbDevice(): Boolean = Utils.getApp().getSystemService(UsbManager::class.java)
        ?.deviceList
        ?.toList()
        ?.firstOrNull {
            // Each id is written as two big-endian bytes and hex-encoded, so a productId of 0x1A2B
            // becomes "1a2b" and matches a pid of "1A2B" regardless of case; a null device or id
            // never matches, giving false.
            ByteBuffer.allocate(2).putShort(it.second.productId.toShort()).array().toHexString().equals(device?.pid, true)
                    && ByteBuffer.allocate(2).putShort(it.second.vendorId.toShort()).array().toHexString().equals(device?.bleDevice?.vendorID, true)
        }?.second != null

    private var callback: ((Boolean) -> Unit)? = null

    private val usbDeviceDetachedReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    UsbManager.ACTION_USB_DEVICE_ATTACHED -> {
                        // Rather than inspecting the broadcast's device, the whole list is
                        // searched again, so attach and detach are handled alike.
                        launch { callback?.invoke(withContext(Dispatchers.Default) { findUsbDevice() }) }
                        Logger.d(TAG, "ACTION_USB_DEVICE_ATTACHED")
                    }

                    UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                        launch { callback?.invoke(withContext(Dispatchers.Default) { findUsbDevice() }) }
                        Logger.d(TAG, "ACTION_USB_DEVICE_DETACHED")
                    }
                }
            }
        }
    }

    fun startMonitor(callback: (Boolean) -> Unit) {
        this.callback = callback
        callback.invoke(findUsbDevice())
        // Unregistering first keeps a repeated start from registering the receiver twice;
        // runCatching absorbs the error when it was not registered.
        runCatching { Utils.getApp().unregisterReceiver(usbDeviceDetachedReceiver) }
        val filter = IntentFilter()
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        // Android 13 and later require an export flag when registering a receiver at runtime.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils.getApp().registerReceiver(usbDeviceDetachedReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            Utils.getApp().registerReceiver(usbDeviceDetachedReceiver, filter)
        }
        Logger.i(TAG, "startMonitor")
    }

    fun stopMonitor() {
        // runCatching lets stop be called without a prior start; the coroutine scope itself is not
        // cancelled here.
        runCatching {
            this.callback = null
            Utils.getApp().unregisterReceiver(usbDeviceDetachedReceiver)
            Logger.i(TAG, "stopMonitor")
        }
    }

    companion object {
        const val TAG = "UsbStatusMonitor"
    }
}
