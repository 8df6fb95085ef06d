/*
 * Stores Wi-Fi AP details and per-device OOBE status in two separate SharedPreferences files
 * through SPUtils. AP entries are keyed by display SSID and saved as Gson JSON. OOBE entries are
 * keyed by the UUID after uuid2UpnpUUID has converted it. Save, get and remove all run that same
 * conversion, so they reach the same key whatever form of UUID the caller passes.
 */
package com.galsaza.utils.device

import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.devmanager.LPDeviceManagerUtil
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.APItemInfo

object APInfoUtil {

    /**
     * This is a var, so reassigning it sends all later AP reads and writes to a different
     * preferences file.
     */
    var AP_INFO_KEY = "ap_info"

    private var OOBE_RECORD_KEY = "oobe_record_key"

    /**
     * 存储AP 信息
     */
    fun saveAPInfo(apItemInfo: APItemInfo) {
        val ssid = apItemInfo.apItem.displaySSID
        val itemInfoJson = GsonUtils.toJson(apItemInfo)
        val spUtils = SPUtils.getInstance(AP_INFO_KEY)
        // Saving a second AP with the same display SSID overwrites the earlier entry.
        spUtils.put(ssid, itemInfoJson)
    }

    /**
     * 获取AP 信息
     */
    fun getAPInfo(ssid: String): APItemInfo? {
        val spUtils = SPUtils.getInstance(AP_INFO_KEY)
        // Returns null when no entry exists for this SSID; otherwise the stored JSON is parsed
        // back into an APItemInfo.
        return if (spUtils.contains(ssid)) {
            val json = spUtils.getString(ssid)
            GsonUtils.fromJson(json, APItemInfo::class.java)
        } else {
            null
        }
    }

    /**
     * 删除AP 信息
     */
    fun removeAPInfo(ssid: String?) {
        ssid ?: return
        val spUtils = SPUtils.getInstance(AP_INFO_KEY)
        if (spUtils.contains(ssid)) {
            spUtils.remove(ssid)
        }
    }

    /**
     * 存储设备OOBE 记录
     */
    fun saveDeviceOOBERecord(uuid: String?, status: Int) {
        // A null or empty uuid is ignored, and nothing is logged or written.
        if (TextUtils.isEmpty(uuid)) {
            return
        }
        LogsUtil.d(
            "ARP",
            "APInfoUtil:saveDeviceOOBERecord:uuid=$uuid: status=$status"
        )
        val newUUID = LPDeviceManagerUtil.getInstance().uuid2UpnpUUID(uuid)
        SPUtils.getInstance(OOBE_RECORD_KEY).put(newUUID, status)
    }

    fun clearOOBERecord(){
        LogsUtil.d("ARP", "APInfoUtil:clearOOBERecord")
        // Wipes every OOBE entry in that file; the AP entries live in a separate file and are left
        // untouched.
        SPUtils.getInstance(OOBE_RECORD_KEY).clear();
    }

    /**
     * 获取设备OOBE 记录
     */
    fun getDeviceOOBERecord(uuid: String?): Int {
        // 0 is returned both for an empty uuid and for a device with no record, so callers cannot
        // tell those cases apart from a stored status of 0.
        if (TextUtils.isEmpty(uuid)) return 0
        val spUtils = SPUtils.getInstance(OOBE_RECORD_KEY)
        val newUUID = LPDeviceManagerUtil.getInstance().uuid2UpnpUUID(uuid)
        return if (spUtils.contains(newUUID)) {
            spUtils.getInt(newUUID)
        } else {
            0
        }
    }

    /**
     * 删除设备OOBE Record
     */
    fun removeDeviceOOBERecord(uuid: String?) {
        LogsUtil.d("ARP", "APInfoUtil:removeDeviceOOBERecord:uuid=$uuid")
        // Only null is rejected here; an empty uuid still goes through the conversion and lookup.
        if (uuid != null) {
            val spUtils = SPUtils.getInstance(OOBE_RECORD_KEY)
            val newUUID = LPDeviceManagerUtil.getInstance().uuid2UpnpUUID(uuid)
            if (spUtils.contains(newUUID)) {
                spUtils.remove(newUUID)
            }
        }
    }

}
