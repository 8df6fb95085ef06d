/*
 * Manages one USB device, chosen by hex vendor and product id, and sends its traffic through
 * LibUsb. Construction registers attach/detach and permission receivers, and reports the device's
 * presence once the main thread goes idle. The expected order is findUsbDevice (or the attach
 * receiver) to set device, then checkAndRequestPermission, then openDevice, which hands the
 * connection's file descriptor to LibUsb.init. After that come bulk reads and writes or iso
 * streaming. conn is the shared state that gates bulk calls; releaseUsb drops it on detach, and
 * release also unregisters both receivers.
 */
package com.quavorio.libusb

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.os.Looper

import com.quavorio.log.Logger

import java.nio.ByteBuffer

import kotlinx.coroutines.CompletableDeferred

/**
 * A null bulk field makes the bulk calls return false or null, and a null iso field makes
 * startIsoTransfer return false.
 */
class USBCommunication(
    private val ctx: Context, // 上下文
    private val productIdHex: String, // 16进制表示的productId
    private val vendorIdHex: String, // 16进制表示的vendorId
    private val interfaceId: Int, // 使用的接口Id

    // bulk usb 传输有关的字段
    private val epInAddress: Int? = null, // in端点地址
    private val epOutAddress: Int? = null, // out端点地址
    private val bulkMtuSize: Int? = null, // in端点的最大数据包长度
    private val bulkReadTimeoutMs: Int = 1000, // 读URB超时时间
    private val bulkWriteTimeoutMs: Int = 1000, // 写URB超时时间

    // iso usb 传输相关字段
    private val isoPackNum: Int? = null, // usb传输的包数量
    private val isoTransferNum: Int? = null, // 调用usb传输的次数
    internal val attachChangedListener: ((Boolean) -> Unit)? = null // usb设备插入或者拔出时的监听器
) {
    /**
     * Non-null only after openDevice succeeded; bulk calls return early while it is null.
     */
    private var conn: UsbDeviceConnection? = null
    /**
     * Set by findUsbDevice and null when nothing matches, in which case checkAndRequestPermission
     * and startIsoTransfer return false.
     */
    internal var device: UsbDevice? = null
    /**
     * A new one is created for each permission request and awaited until usbPermissionReceiver
     * completes it.
     */
    private var usbPermissionReqCompleter: CompletableDeferred<Unit>? = null
    private val actionUsbPermission = ctx.packageName + ".USB_PERMISSION"
    private val usbPermissionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Completes on any broadcast of the action, whether permission was granted or denied.
            usbPermissionReqCompleter?.complete(Unit)
        }
    }
    private val um: UsbManager by lazy { ctx.getSystemService(UsbManager::class.java) }
    private val usbDeviceReceiver: UsbDeviceReceiver by lazy { UsbDeviceReceiver(this) }

    init {
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        }
        ctx.registerReceiver(usbDeviceReceiver, filter)
        ctx.registerReceiver(
            usbPermissionReceiver,
            IntentFilter(actionUsbPermission),
            Context.RECEIVER_EXPORTED
        )

        // Returning false removes the handler, so the initial presence report happens once, after
        // construction, when the main queue is idle.
        Looper.getMainLooper().queue.addIdleHandler {
            attachChangedListener?.invoke(findUsbDevice())
            false
        }
    }

    internal fun releaseUsb() {
        // Errors from closing are swallowed so LibUsb.release still runs.
        runCatching {
            conn?.close()
            conn = null
        }
        LibUsb.release(interfaceId)
    }

    companion object {
        private const val TAG = "USBCommunication"
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun findUsbDevice(): Boolean {
        // Each id is written as a big-endian short and hex-encoded: productId 0x0A12 becomes
        // "0a12" and matches "0A12" case-insensitively, but not "A12". The first match wins; no
        // match leaves device null.
        device = um.deviceList.toList().firstOrNull { (_, d) ->
            ByteBuffer.allocate(2).putShort(d.productId.toShort())
                .array().toHexString().equals(productIdHex, true)
                    && ByteBuffer.allocate(2).putShort(d.vendorId.toShort())
                .array().toHexString().equals(vendorIdHex, true)
        }?.second
        return device != null
    }

    suspend fun checkAndRequestPermission(): Boolean {
        val device = device ?: return false

        if (!um.hasPermission(device)) {
            // The broadcast for actionUsbPermission is caught by usbPermissionReceiver, which
            // resumes the await below.
            val pi =
                PendingIntent.getBroadcast(ctx, 0, Intent(actionUsbPermission), PendingIntent.FLAG_IMMUTABLE)
            um.requestPermission(device, pi)
            usbPermissionReqCompleter = CompletableDeferred()
            usbPermissionReqCompleter!!.await()
        }

        // Checked again because the completer resolves regardless of the user's choice.
        return um.hasPermission(device)
    }

    fun openDevice(): Boolean {
        try {
            // An existing connection is reused, so repeated calls do not reopen the device.
            if (conn != null) return true
            val connection = um.openDevice(device) ?: throw Exception("open device failed")
            // A non-zero result closes the new connection before failing, so no descriptor is left
            // open; every failure ends in the catch, which logs and returns false.
            if (LibUsb.init(connection.fileDescriptor, interfaceId) != 0) {
                connection.close()
                throw Exception("LibUsb init failed")
            }
            conn = connection
            return true
        } catch (e: Exception) {
            Logger.e(TAG, "openDevice fail ".plus(e.stackTraceToString()))
            return false
        }
    }

    fun switchAlternateSetting(altSetting: Int): Boolean {
        return LibUsb.switchAlternateSetting(interfaceId, altSetting) == 0
    }

    fun writeWithLibUsb(data: ByteArray, timeoutMs: Int = bulkWriteTimeoutMs): Boolean {
        val conn = conn ?: return false
        // Fails when epOutAddress is null; any non-negative native result counts as success.
        return epOutAddress?.let { wep ->
            LibUsb.bulkTransferWrite(
                conn.fileDescriptor,
                wep,
                data,
                data.size,
                timeoutMs
            ) >= 0
        } ?: false
    }

    /**
     * Returns null when not open, when bulkMtuSize or epInAddress is null, or when rc <= 0.
     * Otherwise the mtu-sized buffer is trimmed to rc bytes, e.g. mtu 512 and rc 64 give a 64-byte
     * array.
     */
    fun readWithLibUsb(timeoutMs: Int = bulkReadTimeoutMs): ByteArray? {
        val conn = conn ?: return null
        return bulkMtuSize?.let { mtu ->
            epInAddress?.let { rep ->
                val buf = ByteArray(mtu)
                val rc = LibUsb.bulkTransferRead(
                    conn.fileDescriptor,
                    rep,
                    buf,
                    mtu,
                    timeoutMs
                )
                if (rc > 0) {
                    buf.take(rc).toByteArray()
                } else null
            }
        }
    }

    fun startIsoTransfer(callback: LibUsb.DataCallback): Boolean {
        return epInAddress?.let { rep ->
            isoPackNum?.let { pn ->
                isoTransferNum?.let { tn ->
                    device?.let { device ->
                        var maxPacketSize = -1
                        // several interfaces may share an id (alternate settings), so keep searching
                        outer@ for (ifaceIdx in 0 until device.interfaceCount) {
                            val iface = device.getInterface(ifaceIdx)
                            if (iface.id == interfaceId) {
                                for (epIdx in 0 until iface.endpointCount) {
                                    val ep = iface.getEndpoint(epIdx)
                                    // The first endpoint in a matching interface with the iso
                                    // in-address supplies the packet size, and the labeled break
                                    // leaves both loops.
                                    if (ep.address == rep) {
                                        maxPacketSize = ep.maxPacketSize
                                        break@outer
                                    }
                                }
                            }
                        }
                        // Stays -1 when no endpoint matched; a zero size is also rejected.
                        if (maxPacketSize <= 0) {
                            Logger.e(TAG, "startIsoTransfer fail." + "can not get maxPacketSize.")
                            return false
                        }
                        return LibUsb.startFillIsoTransfer(
                            rep, tn, pn, maxPacketSize, callback
                        ) == 0
                    } ?: run {
                        Logger.e(TAG, "startIsoTransfer fail." + "usb device is null.")
                        return false
                    }
                }
            }
        } ?: false
    }

    fun stopIsoTransfer() {
        LibUsb.stopFillIsoTransfer()
    }

    fun release() {
        // Unregistering twice throws, which is swallowed so releaseUsb still runs.
        runCatching {
            ctx.unregisterReceiver(usbDeviceReceiver)
            ctx.unregisterReceiver(usbPermissionReceiver)
        }
        releaseUsb()
    }

    fun getUAC1AudioFormatInfo(): UACAudioFormatInfo {
        return LibUsb.getUAC1AudioFormatInfo(interfaceId)
    }
}
