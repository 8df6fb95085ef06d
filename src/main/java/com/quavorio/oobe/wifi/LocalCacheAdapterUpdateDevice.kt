/*
 * Builds a full PartyBox cache record for a UUID on the single IO dispatcher, taking each field
 * from the device when it is non-null and otherwise from the record already stored in the
 * database. The record is then put in the memory cache and upserted into the database. The
 * authorization flag always comes from the stored record and defaults to false when none exists.
 */
package com.quavorio.oobe.wifi

import android.content.Context
import androidx.annotation.NonNull
import com.quavorio.db.DB
import com.quavorio.db.DeviceCache
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_SINGLE_IO
import kotlinx.coroutines.withContext

@JvmSynthetic
internal suspend fun LocalCacheAdapter.updateDeviceInIo(@NonNull ctx: Context, @NonNull uuid: String,
                                                    @NonNull device: PartyBoxDevice) {
    withContext(DISPATCHER_SINGLE_IO) {
        val targetDeviceCache: DeviceCache? = DB.getTargetDeviceCache(ctx, uuid)
        val hadAuthed: Boolean = targetDeviceCache?.hadAuthed ?: false
        val pid: String? = device.pid ?: targetDeviceCache?.pid
        val cid: String? = device.cid ?: targetDeviceCache?.cid
        val sn: String? = device.serialNumber ?: targetDeviceCache?.serialNumber
        val encodedSN: String? = sn.toEncrypted()
        val name: String? = device.deviceName ?: targetDeviceCache?.deviceName
        val diagnosisReportId: String? = device.customerServiceReportId
            ?: targetDeviceCache?.diagnosisReportId
        // Role is not backfilled from the stored record, so a null role stores null even if a role
        // was cached before.
        val deviceProtocolRole: Int? = device.role?.ordinal
        val groupID: String? = device.groupID ?: targetDeviceCache?.groupId
        val wlan0Mac: String? = device.macAddress ?: targetDeviceCache?.wlan0Mac
        val encodedWlan0Mac: String? = wlan0Mac.toEncrypted()
        val fwVer: String? = device.firmwareVersion ?: targetDeviceCache?.firmwareVer
        val productLine: Int = EnumProductLine.PARTY_BOX.ordinal
        val pbDuration: Int? = device.pbDuration ?: targetDeviceCache?.playbackDuration
        // Group name is taken only from the device, so a null value replaces any stored one.
        val groupName: String? = device.groupName
        // Memory is updated before the database write here, so a failing upsert still leaves the
        // new record in memory.
        DeviceCache(uuid, hadAuthed, pid, cid, encodedSN, name, diagnosisReportId, null,
            deviceProtocolRole, groupID, encodedWlan0Mac, null, fwVer, productLine, pbDuration, groupName, 1).apply {
            // MEMORY CACHE
            _sMemoryDevicesCache[uuid] = this
            // DATABASE CACHE
            DB.upsertDeviceFull(ctx, this)
        }
        Logger.d("LocalCacheAdapter", "PartyBoxDevice.updateDevice() >>> uuid[$uuid]")
    }
}
