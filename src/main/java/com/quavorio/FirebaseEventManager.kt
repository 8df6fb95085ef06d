/*
 * Sends analytics events to Firebase and adds device details when a device is given. report builds
 * one map from the device attributes, the caller's dimensions and the launch sequence. It logs
 * that map, then drops null values before passing it to logEvent. userId caches the Firebase
 * instance ID after the first successful fetch.
 */
package com.quavorio

import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.util.Tools
import com.quavorio.hkone.Util
import com.quavorio.log.Logger
import com.galsaza.app.WAApplication
import com.galsaza.utils.ByteIntConverter

object FirebaseEventManager {

    private const val TAG = "FirebaseEventManager"

    /**
     * Created on first access from the application context, so Firebase is not touched until an
     * event or the ID is needed.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(WAApplication.me.applicationContext)
    }

    private var userId: String? = null

    /**
     * Fetches only while the cached value is null or blank. A failed fetch is logged and the
     * cached value, possibly null, is returned, so a later call tries again.
     */
    suspend fun userId(): String? {
        if (userId.isNullOrBlank()) {
            try {
                userId = firebaseAnalytics.firebaseInstanceId
                Logger.d(TAG, "userId() >>> $userId")
            } catch (e: Exception) {
                Logger.e(TAG, "userId() >>> exception happened while fetching firebaseInstanceId:$e")
            }
        }
        return userId
    }

    /**
     * @param device [BaseDevice]? any supported devices, e.g. [OneDevice], etc.
     * @param dimensions [Map]<[String], [Any]?> key-value map contains data events
     * @param logTag [String]? custom tag for [com.quavorio.log.Logger.d]
     */
    fun report(eventName: String, device: BaseDevice<*,*,*,*,*,*>? = null, dimensions: Map<String, Any?>, logTag: String? = null) {
        val values = mutableMapOf<String, Any?>()
        device?.let {
            values["di_model_name"] = it.modelName()
            values["di_device_pid"] = it.pid
            values["di_firmware_version"] = getFwVersion(it)
            values["di_device_bt_mac"] = it.macAddress?.lowercase()
            values["di_device_wlan0_mac"] = it.wlan0?.lowercase()
            values["di_device_uid_sha256"] = it.macAddress?.lowercase()?.let { mac -> ByteIntConverter.sha256(mac) }
            values["di_region_code"] = getRegionCode(it)?.uppercase()
        }
        // Merged after the device keys, so a caller key such as di_model_name replaces the value
        // taken from the device.
        values += dimensions
        // Set last, so it always overrides any di_launch_seq passed in dimensions.
        values["di_launch_seq"] = Util.getSeq()
        Logger.d(logTag ?: TAG, "report() >>> event[${eventName}] values:\n${Tools.printMap(values)}")
        // Entries with null values, such as a missing MAC or a device without a region code, are
        // dropped here, while the log line above still shows them.
        firebaseAnalytics.logEvent(eventName, bundleOf(*values.mapNotNull { it.value?.let { which1 -> it.key to which1 } }.toTypedArray()))
    }

    private fun getFwVersion(device: BaseDevice<*, *, *, *, *, *>): String? {
        return when(device) {
            is OneDevice -> { device.getFirmware() }
            is PartyBoxDevice -> { device.firmwareVersion }
            is PartyLightDevice -> { device.firmwareVersion }
            is V5Device -> { device.firmwareVersion }
            else -> null
        }
    }

    private fun getRegionCode(device: BaseDevice<*, *, *, *, *, *>): String? {
        return when(device) {
            is OneDevice -> { device.regionCode }
            else -> null
        }
    }
}
