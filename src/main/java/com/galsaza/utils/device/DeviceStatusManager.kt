/*
 * Tracks per-device discovery and readiness flags in an in-memory map of DeviceStatus keyed by
 * uuid, plus a separate set of uuids marked as updating. Most setters look up the entry, create a
 * fresh DeviceStatus if none exists, change one flag and store it back, while addDeviceStatus
 * replaces the entry outright. reportDeviceStatusException collects the entries whose hasException
 * is true into JSON-like text and passes it to DeviceTrack.
 */
package com.galsaza.utils.device

import com.galsaza.model.DeviceStatus
import com.galsaza.presenter.autotrack.DeviceTrack
import com.galsaza.service.WAUpnpDeviceManager
import kotlin.jvm.JvmStatic

object DeviceStatusManager {

    private val deviceStatusMap: MutableMap<String, DeviceStatus> = mutableMapOf()

    fun addDeviceStatus(uuid: String, ip: String) {
        // Replaces any existing entry, so flags set earlier for this uuid, such as ping or
        // getcontrol, return to what a new DeviceStatus holds, with ready set true.
        deviceStatusMap[uuid] = DeviceStatus().apply {
            this.ip = ip
            deviceReady = true
        }
    }

    fun removeDeviceStatus(uuid: String) {
        deviceStatusMap.remove(uuid)
    }

    private val updateSet: MutableSet<String> = mutableSetOf()

    /**
     * Update marks live apart from deviceStatusMap, so removeDeviceStatus does not clear them.
     */
    @JvmStatic
    fun setInDeviceUpdate(uuid: String, deviceUpdate: Boolean) {
        if (deviceUpdate) {
            updateSet.add(uuid)
        } else {
            updateSet.remove(uuid)
        }
    }

    @JvmStatic
    fun isInDeviceUpdate(uuid: String): Boolean {
        return updateSet.contains(uuid)
    }

    /**
     * Lookup or create: an unknown uuid gets a new DeviceStatus, so a later getReadyStatus
     * reflects this flag.
     */
    fun updateReadyStatus(uuid: String, deviceReady: Boolean) {
        deviceStatusMap.let { map ->
            val status = map[uuid] ?: DeviceStatus()
            status.deviceReady = deviceReady
            map[uuid] = status
        }
    }

    fun getReadyStatus(uuid: String): Boolean {
        // A uuid with no entry reads as not ready.
        return deviceStatusMap[uuid]?.deviceReady ?: false
    }

    fun setAllDeviceNotReady() {
        // Only devices that WAUpnpDeviceManager currently lists are changed; other uuids in the
        // map keep their flag.
        WAUpnpDeviceManager.me().allDevices!!.forEach {
            updateReadyStatus(it.uuid, false)
        }
    }

    fun setAllDeviceReady() {
        WAUpnpDeviceManager.me().allDevices!!.forEach {
            updateReadyStatus(it.uuid, true)
        }
    }

    fun setDeviceGetCtrlSuccess(uuid: String) {
        deviceStatusMap.let { map ->
            val status = map[uuid] ?: DeviceStatus()
            status.getControlSuccess = true
            map[uuid] = status
        }
    }

    fun setGetStatusExFail(uuid: String) {
        deviceStatusMap.let { map ->
            val status = map[uuid] ?: DeviceStatus()
            status.getStatusSuccess = false
            map[uuid] = status
        }
    }

    fun setDeviceStatusPing(uuid: String, ping: Boolean) {
        deviceStatusMap.let { map ->
            val status = map[uuid] ?: DeviceStatus()
            status.ping = ping
            map[uuid] = status
        }
    }

    fun reportDeviceStatusException() {
        // Only entries reporting an exception are sent; if none do, nothing is reported.
        val deviceList: List<DeviceStatus> = deviceStatusMap.values.filter {
            it.hasException()
        }
        if (deviceList.isEmpty()) {
            return
        }
        val str = StringBuffer()
        deviceList.forEach {
            // Each entry becomes one object on a single line: newlines are dropped and runs of two
            // or more spaces shrink to one, and each object is followed by a comma.
            str.append("""
            {   "ip":${it.ip},
                "status":{
                    "ssdp":${it.ssdp},
                    "arp":${it.arp},
                    "mdns":${it.mdns},
                    "ping":${it.ping},
                    "getcontrol":${it.getControlSuccess},
                    "getstatus":${it.getStatusSuccess}}
            },""".trimIndent().replace("\n", "").replace(" {2,}".toRegex(), " "))
        }

        val tmp = str.toString()

        val arrayStr = tmp.replaceAfterLast(",", "")

        DeviceTrack.reportDiscoveryLogException(arrayStr)
    }
}
