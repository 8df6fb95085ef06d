/*
 * Keeps a saved cache of devices that went offline, so they can still be listed and looked up.
 * Each device is reduced to an OfflineDeviceItem record, and the records are stored as one JSON
 * list in a key-value store. On load they are rebuilt into DeviceItem objects flagged as offline.
 * Two lists are kept in step: offlineItemList mirrors what is stored, and currOfflineDeviceList
 * holds the rebuilt DeviceItems. add and remove update both lists and rewrite the whole stored
 * list; devices are matched by isSameDevice on uuids.
 */
package com.galsaza.service.offlinedevice

import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.galsaza.model.DeviceItem
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.GsonUtil
import com.galsaza.utils.devmanager.LPDeviceManagerUtil
import java.lang.reflect.Type

/**
 *   离线设备保存的管理
 */
object OfflineDeviceManager {

    // 使用kv存储进行离线设备缓存的保存
    private const val OFFLINE_SOURCE = "Offline_Source"
    private const val OFFLINE_CACHES = "offline_cache"
    private const val SAVE_ITEMS = "save_items"
    /**
     * Gson needs a TypeToken to keep the generic element type when it parses the stored list.
     */
    private val type: Type by lazy { object : TypeToken<List<OfflineDeviceItem>>() {}.type }
    private val offlineItemList: ArrayList<OfflineDeviceItem> by lazy { arrayListOf() }
    private val currOfflineDeviceList: ArrayList<DeviceItem> by lazy { arrayListOf() }

    /**
     * Runs once, on first access to the object; the stored records must be read before DeviceItems
     * can be rebuilt from them.
     */
    init {
        initOfflineItems()
        initOfflineDeviceItems()
    }

    @Synchronized
    private fun initOfflineItems() {
        // Storage is read only while the list is empty, so the calls from add and remove cost
        // little once data is loaded; a missing or empty stored value leaves the list empty.
        if (offlineItemList.isEmpty()) {
            val info = SPUtils.getInstance(OFFLINE_CACHES).getString(SAVE_ITEMS)
            if (info.isEmpty()) {
                return
            }
            val items = GsonUtil.parseJsonToList<OfflineDeviceItem>(info, type)
            offlineItemList.addAll(items)
        }
    }

    @Synchronized
    private fun initOfflineDeviceItems() {
        // Each stored record is rebuilt into one DeviceItem.
        offlineItemList.forEach {
            val offlineDev = createDeviceItem(it)
            if (offlineDev != null) {
                currOfflineDeviceList.add(offlineDev)
            }
        }
    }

    @Synchronized
    fun add(devItem: DeviceItem?) {
        initOfflineItems()
        val offlineDev = createOfflineItem(devItem)
        // Any record matching the uuid is removed before the new one is appended, so the newest
        // snapshot replaces the old one and moves to the end of the list.
        val oldItem = offlineItemList.firstOrNull {
            LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, offlineDev?.uuid)
        }
        if (null != oldItem) {
            offlineItemList.removeAll {
                LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, offlineDev?.uuid)
            }
        }
        if (offlineDev != null) {
            offlineItemList.add(offlineDev)
        }

        // The rebuilt copy is replaced the same way, so get and getOfflineDevices see the new data
        // at once.
        val oldOfflineDeviceItem = currOfflineDeviceList.firstOrNull {
            LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, devItem?.uuid)
        }
        if (oldOfflineDeviceItem != null) {
            currOfflineDeviceList.removeAll {
                LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, devItem?.uuid)
            }
        }
        val currOfflineDev = if (offlineDev != null)  createDeviceItem(offlineDev) else null
        if (currOfflineDev != null) {
            currOfflineDeviceList.add(currOfflineDev)
        }

        // The whole list is serialized and written on every add, overwriting the previous stored
        // value.
        val json = GsonUtil.parseBeanToJson(offlineItemList)
        SPUtils.getInstance(OFFLINE_CACHES).put(SAVE_ITEMS, json)
    }

    @Synchronized
    fun remove(uuid: String?) {
        val spUtil = SPUtils.getInstance(OFFLINE_CACHES)
        initOfflineItems()
        offlineItemList.removeAll {
            LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, uuid)
        }
        currOfflineDeviceList.removeAll {
            LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, uuid)
        }
        // The list is written back even when no record matched.
        spUtil.put(SAVE_ITEMS, GsonUtil.parseBeanToJson(offlineItemList))
    }

    /**
     * Not synchronized, and it counts the stored records, not the rebuilt DeviceItems.
     */
    fun hasDevices(): Boolean {
        return offlineItemList.size > 0
    }

    @Synchronized
    private fun getOfflineDeviceItems(): ArrayList<DeviceItem> {
        val list = arrayListOf<DeviceItem>()
        currOfflineDeviceList.forEach {
            list.add(it)
        }
        return list
    }

    @Synchronized
    fun get(uuid: String?): DeviceItem? {
        // Returns the first rebuilt device that isSameDevice matches, or null.
        val item = currOfflineDeviceList.firstOrNull {
            LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, uuid)
        }
        return item
    }

    private fun createOfflineItem(devItem: DeviceItem?): OfflineDeviceItem? {
        val offlineDev = if (devItem != null)
            OfflineDeviceItem(
                devItem.IP,
                devItem.devStatus.uuid,
                devItem.devStatus.upnp_uuid,
                devItem.devStatus.security
            ) else null
        offlineDev?.apply {
            if (devItem?.Name != null && devItem.Name.isNotEmpty()) {
                name = devItem?.Name.toString()
            } else {
                name = ""
            }
        }
        // The project is taken from DeviceItem first and falls back to devStatus; for example, ""
        // and "X" gives "X". Missing text fields become empty strings.
        var project = devItem?.project ?: ""
        if (project.isEmpty()) {
            project = devItem?.devStatus?.project ?: ""
        }
        offlineDev?.project = project
        offlineDev?.wiFi = devItem?.devStatus?.essid ?: ""
        offlineDev?.MAC = devItem?.devStatus?.mac ?: ""
        offlineDev?.buildData = devItem?.devStatus?.release ?: ""
        offlineDev?.software = devItem?.devStatus?.firmware ?: ""
        return offlineDev
    }

    /**
     * Always returns a new DeviceItem marked offline and as master; its top-level uuid is the
     * upnp_uuid, while devStatus keeps both ids.
     */
    private fun createDeviceItem(offlineItem: OfflineDeviceItem?): DeviceItem {
        return DeviceItem().apply {
            this.bOfflineDevice = true
            this.pendSlave = "master"
            this.IP = offlineItem?.ip
            this.uuid = offlineItem?.upnp_uuid
            this.devStatus.uuid = offlineItem?.uuid
            this.devStatus.upnp_uuid = offlineItem?.upnp_uuid
            this.Name = offlineItem?.name ?: ""
            this.project = offlineItem?.project ?: ""
            this.devStatus.project = offlineItem?.project ?: ""
            this.devStatus.essid = offlineItem?.wiFi ?: ""
            this.devStatus.mac = offlineItem?.MAC ?: ""
            this.devStatus.release = offlineItem?.buildData ?: ""
            this.devStatus.firmware = offlineItem?.software ?: ""
        }
    }

    @Synchronized
    fun getOfflineDevices(): List<DeviceItem> {
        val devices = arrayListOf<DeviceItem>()
        val offlineDevices = getOfflineDeviceItems()
        if (offlineDevices.isEmpty()) {
            return devices
        }
        // Skips offline entries whose device is now in the UPnP master list, so a device that is
        // back online is not listed twice; the saved cache still keeps those entries.
        val masterDevices = WAUpnpDeviceManager.me().upnpDeviceMasterList
        offlineDevices.forEach { offlineDevice ->
            val any = masterDevices.any {
                LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, offlineDevice.uuid)
            }
            if (!any) {
                devices.add(offlineDevice)
            }
        }
        return devices
    }
}
