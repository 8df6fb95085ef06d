/*
 * Keeps two in-memory string caches per device, one for EQ info and one for OTA version check
 * results, held only in process memory. Both skip saves with an empty id and return an empty
 * string, not null, when the id is empty or unknown. The OTA cache first maps the id through
 * uuid2UpnpUUID, so a save and a later read use the same key.
 */
package com.galsaza.utils.device

import android.text.TextUtils
import com.galsaza.utils.devmanager.LPDeviceManagerUtil

object DeviceSettingCacheManager {
    object EQManager {
        private val eqHashMap: HashMap<String, String> = HashMap<String, String>()

        fun saveDeviceEQInfo(uuid: String?, content: String?) {
            if (TextUtils.isEmpty(uuid)) {
                return
            }
            // A null content leaves any earlier entry unchanged, so the map never holds null
            // values.
            content?.let {
                eqHashMap[uuid!!] = it
            }
        }

        fun getDeviceEQInfo(uuid: String?): String? {
            if (TextUtils.isEmpty(uuid)) {
                return ""
            }
            return if (eqHashMap.containsKey(uuid)) {
                eqHashMap[uuid]
            } else ""
        }
    }

    object CheckOTAVersionManager {
        private val checkOTAHashMap: HashMap<String, String> = HashMap<String, String>()

        fun saveCheckOTAVersionInfo(uuid: String?, content: String?) {
            if (TextUtils.isEmpty(uuid)) {
                return
            }

            // Saving and reading both map the id the same way, so the key always matches between
            // the two.
            var uuid2UpnpUUID = LPDeviceManagerUtil.getInstance().uuid2UpnpUUID(uuid)

            content?.let {
                checkOTAHashMap[uuid2UpnpUUID] = it
            }
        }

        fun getCheckOTAVersionInfo(uuid: String?): String? {
            if (TextUtils.isEmpty(uuid)) {
                return ""
            }

            val uuid2UpnpUUID = LPDeviceManagerUtil.getInstance().uuid2UpnpUUID(uuid)

            return if (checkOTAHashMap.containsKey(uuid2UpnpUUID)) {
                checkOTAHashMap[uuid2UpnpUUID]
            } else ""
        }
    }
}
