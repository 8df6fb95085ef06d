/*
 * Helpers that decide, from uuid and Router fields, whether a device is grouped under a master,
 * and that list a master's slaves. Both use the same matching rule: a slave's master_uuid is
 * compared against the master's status uuid, and its Router against the master's uuid, through
 * LPDeviceManagerUtil.isSameDevice.
 */
package com.zentalia.mrm

import com.galsaza.model.DeviceItem
import com.galsaza.service.WASlaveListDeviceManager
import com.galsaza.utils.devmanager.LPDeviceManagerUtil

object MultiRoomUtils {
    
    val MRM_SUCCESS = "mrm_success"
    val MRM_FAILED = "mrm_failed"
    val MRM_OTHER_ERROR = "mrm_other_error"
    val MRM_DIFF_VERSION = "mrm_diff_version"
    
    /**
     * True only when wmrm_version is non-null and non-empty, so a missing devStatus counts as
     * false.
     */
    fun isA98(device: DeviceItem): Boolean {
        return (device.devStatus?.wmrm_version?.length ?: 0) > 0
    }

    fun isGroup(slave: DeviceItem, master: DeviceItem): Boolean {
        // A null slave master_uuid or null master status uuid becomes empty, which rules out
        // the first match but still allows the Router check below.
        val masterUUid1 = slave.devStatus?.master_uuid ?: ""
        val masterUUid2 = master.devStatus?.uuid ?: ""
        
        if (masterUUid1.isNotEmpty() && masterUUid2.isNotEmpty()) {
            // This branch also accepts the slave's Router matching the master's status uuid, in
            // addition to master_uuid matching it.
            if (LPDeviceManagerUtil.getInstance().isSameDevice(masterUUid1, masterUUid2) ||
                LPDeviceManagerUtil.getInstance().isSameDevice(slave.Router, masterUUid2)) {
                return true
            }
        }
        // A null Router or a null master uuid ends the check as not grouped. For example, an empty
        // master_uuid with Router equal to master.uuid skips the first block and returns true
        // below.
        val masterUUid3 = slave.Router ?: return false
        val masterUUid4 = master.uuid ?: return false
        if (masterUUid3.isNotEmpty() && masterUUid4.isNotEmpty() &&
            LPDeviceManagerUtil.getInstance().isSameDevice(masterUUid3, masterUUid4)) {
            return true
        }
        return false
    }

    fun slaveList(master: DeviceItem): List<DeviceItem> {

        // A master with no status uuid or no uuid has no slaves, and the slave list is not read.
        val masterUUid1 = master.devStatus?.uuid ?: return emptyList()
        val masterUUid2 = master.uuid ?: return emptyList()

        val items = WASlaveListDeviceManager.me().getSlaveDeviceList()
        val tempList = ArrayList<DeviceItem>()

        for (item in items) {
            val master_uuid = item.devStatus?.master_uuid ?: ""
            val router = item.Router ?: ""
            if (master_uuid.isNotEmpty() && masterUUid1.isNotEmpty() &&
                (LPDeviceManagerUtil.getInstance().isSameDevice(master_uuid, masterUUid1) ||
                    LPDeviceManagerUtil.getInstance().isSameDevice(item.Router, masterUUid2))) {
                tempList.add(item)
                // Once a slave matches, the second test is skipped, so each slave is added at most
                // once.
                continue
            }

            if (router.isNotEmpty() && masterUUid2.isNotEmpty() &&
                LPDeviceManagerUtil.getInstance().isSameDevice(router, masterUUid2)) {
                tempList.add(item)
                continue
            }
        }
        return tempList
    }
}
