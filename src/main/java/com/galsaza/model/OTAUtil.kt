/*
 * Reports firmware updates for devices from WAUpnpDeviceManager and remembers, per firmware name,
 * which device uuids were queued for update. The version helpers use the first device whose status
 * reports a new version. updateUpdatedList stores a uuid set under that firmware name in the
 * "sp_ota" preferences, and shouldShowUpdate reads it back, so the prompt stops once the set is
 * non-empty.
 */
package com.galsaza.model

import com.blankj.utilcode.util.SPUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.updatefirmware.FirmwareNameUtils
import com.galsaza.service.WAUpnpDeviceManager
import java.util.LinkedHashSet

object OTAUtil {

    private const val SP_OTA =  "sp_ota"
    val spUtils by lazy {
        SPUtils.getInstance(SP_OTA)
    }

    fun hasUpdate(): Boolean {
        return WAUpnpDeviceManager.me()
            .getAllDevices().firstOrNull {
                it.devStatus.hasNewVersion()
            } != null
    }

    /**
     * For example, null, "" and "0" are rejected, while "12" passes.
     */
    fun versionValid(newVersion: String?) = newVersion.isNullOrEmpty() == false && newVersion != "0"

    fun getNewVersion(): String {
        val device = WAUpnpDeviceManager.me()
            .getAllDevices().firstOrNull {
                it.devStatus.hasNewVersion()
            }
        val firmware = device?.devStatus?.NewVer
        val mcu = device?.devStatus?.mcu_ver
        val mcuNew = device?.devStatus?.mcu_ver_new
        // Prefers the new MCU version, then the current one, and adds no suffix if neither is
        // valid; e.g. mcu_ver_new "0" with mcu_ver "7" appends ".7".
        val f = if (versionValid(mcuNew)) {
            mcuNew
        } else if (versionValid(mcu)) mcu else ""
        val fw = if (versionValid(f)) ".${f}" else ""
        return FirmwareNameUtils.getFwname(firmware) + fw
    }
    /**
     * Picks the device the same way as getNewVersion but returns only the firmware name, which is
     * the preferences key.
     */
    fun getFWNewVersion(): String  {
        val device = WAUpnpDeviceManager.me()
            .getAllDevices().firstOrNull {
                it.devStatus.hasNewVersion()
            }
        val firmware = device?.devStatus?.NewVer
        return FirmwareNameUtils.getFwname(firmware)
    }

    fun getNewVersionTips(newVersion: String): String {
        return String.format(SkinResourcesUtils.getString("new_version_tips"), newVersion)
    }

    /**
     * 获取需要升级的设备列表，有新版本的
     */
    fun getUpdateDeviceList(): MutableList<DeviceItem> {
        val deviceList = WAUpnpDeviceManager.me().allDevices
        return deviceList.filter {
            it.devStatus.hasNewVersion()
        }.onEach {
            val updateInfo = it.updateInfo
            updateInfo.needUpdate = true
            updateInfo.progress = 0
            updateInfo.state = 1
            updateInfo.deviceName = it.ssidName
            updateInfo.currentVersion = it.devStatus.firmware
            updateInfo.destVersion = it.devStatus.NewVer
        }.toMutableList()
    }
    fun getBackupOTAList(): MutableList<DeviceItem> {
        val deviceList = WAUpnpDeviceManager.me().allDevices
        return deviceList.filter {
            it.devStatus.hasNewVersion()
        }.filter { it.devStatus.isBuildBackup }.toMutableList()
    }

    /**
     * 是否需要展示升级弹窗
     */
    fun shouldShowUpdate(): Boolean {
        val fwNewVersion = getFWNewVersion()
        // The prompt shows only when the key is absent or its stored set is empty.
        if (spUtils.contains(fwNewVersion)) {
            val uuidSet = spUtils.getStringSet(fwNewVersion)
            LogsUtil.d("OTA", "OTAUtil:shouldShowUpdate: contains uuidSet:$uuidSet")
            // 对比已升级列表
            return uuidSet.isEmpty()
        }
        return true
    }

    /**
     * 更新已升级的设备列表
     * 如果不在列表中，就表示没升级，升级了就清空
     */
    fun updateUpdatedList() {
        val fwNewVersion = getFWNewVersion()
        // Drops every stored key when the current firmware name has none, so at most one name's
        // set remains.
        if (spUtils.contains(fwNewVersion).not()) {
            LogsUtil.d("OTA", "OTAUtil:updateUpdatedList: not contains:$fwNewVersion")
            spUtils.clear()
        }

        val updateDeviceList = getUpdateDeviceList()
        val existSet = spUtils.getStringSet(fwNewVersion)
        val uuidSet = LinkedHashSet<String>()
        uuidSet.addAll(existSet!!)
        // Merges stored uuids with those of devices needing update; the LinkedHashSet drops
        // duplicates.
        updateDeviceList.forEach {
            uuidSet.add(it.uuid)
        }
        LogsUtil.d("OTA", "OTAUtil:updateUpdatedList: new uuidSet:$uuidSet")
        spUtils.put(fwNewVersion, uuidSet)

    }
}
