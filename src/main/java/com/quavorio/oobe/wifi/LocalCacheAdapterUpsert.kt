/*
 * Rebuilds the full cache record of a ONE product-line device for a UUID on the single IO
 * dispatcher. Each value reported by the device is preferred, with a fallback to the database
 * record stored under that UUID. The result replaces the memory-cache entry and is then upserted
 * to the database, keeping the stored auth flag (false if no record exists).
 */
package com.quavorio.oobe.wifi

import android.content.Context
import androidx.annotation.NonNull
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_SINGLE_IO
import kotlinx.coroutines.withContext

suspend fun LocalCacheAdapter.upsertInIo(@NonNull ctx: Context, @NonNull uuid: String, @NonNull device: OneDevice) {
    withContext(DISPATCHER_SINGLE_IO) {
        val targetDeviceCache: DeviceCache? = DB.getTargetDeviceCache(ctx, uuid)
        val hadAuthed: Boolean = targetDeviceCache?.hadAuthed ?: false
        val pid: String? = device.pid ?: targetDeviceCache?.pid
        val cid: String? = device.cid ?: targetDeviceCache?.cid
        // The cid, whether it comes from the device or the stored record, passes through validCid
        // before it is stored.
        val validCid: String? = cid.validCid()
        val sn: String? = device.getSerialNumber() ?: targetDeviceCache?.serialNumber
        val encodedSN: String? = sn.toEncrypted()
        val name: String? = device.deviceName ?: targetDeviceCache?.deviceName
        val diagnosisReportId: String? = device.customerServiceReportId
            ?: targetDeviceCache?.diagnosisReportId
        // The ESSID fallback is applied before encryption, so whichever source wins is encrypted
        // the same way.
        val encodedSSID: String? = (device.getESSID() ?: targetDeviceCache?.eSSID).toEncrypted()
        // Role is read directly from the device, so it is never taken from the stored record.
        val deviceProtocolRole: Int = device.role.ordinal
        val groupID: String? = device.getGroupId() ?: targetDeviceCache?.groupId
        val wlan0Mac: String? = Tools.wlan0Mac(device) ?: targetDeviceCache?.wlan0Mac
        val encodedWlan0Mac: String? = wlan0Mac.toEncrypted()
        val oneOsVer: String? = device.getOneOsVer() ?: targetDeviceCache?.oneOsVer
        val fwVer: String? = device.getFirmware() ?: targetDeviceCache?.firmwareVer
        val productLine: Int = EnumProductLine.ONE.ordinal
        val pbDuration: Int? = device.getPbDuration() ?: targetDeviceCache?.playbackDuration
        DeviceCache(uuid, hadAuthed, pid, validCid, encodedSN, name, diagnosisReportId, encodedSSID,
            deviceProtocolRole, groupID, encodedWlan0Mac, oneOsVer, fwVer, productLine, pbDuration, null, 1).apply {
            // MEMORY CACHE
            _sMemoryDevicesCache[uuid] = this
            // DATABASE CACHE
            DB.upsertDeviceFull(ctx, this)
        }
        Logger.d("LocalCacheAdapter", "OneDevice.upsert() >>> uuid[$uuid]")
    }
}
