/*
 * Builds Gson JSON analytics reports for connected devices from readings the app has already
 * collected, with one public builder per input shape. Every builder starts from the shared device,
 * phone and app block made by formatV5AnalyticsGeneralJObj. It then groups the readings into a
 * category object whose layout depends on the input type. Both go into the same envelope:
 * partition_key holds the current epoch milliseconds as a string, and analytics_payload holds the
 * general block plus the category object. The nested General, BandBox, PartyBox and Home objects
 * hold the JSON key names the builders write. The object keeps no state between calls, so the
 * builders can be called in any order, and each call returns a new JsonObject.
 */
package com.quavorio.report

import android.os.Build
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.quavorio.modelName
import com.quavorio.bar.app.R
import com.quavorio.command.analytics.HomeDeviceAnalyticsFeature
import com.quavorio.command.partybox.gatt.analytics.EnumFeatureCate
import com.quavorio.command.partybox.gatt.analytics.EnumFeatureInDetail
import com.quavorio.command.partybox.gatt.analytics.EnumPlayFeatID
import com.quavorio.command.partybox.gatt.analytics.GeneralParser
import com.quavorio.command.partybox.gatt.analytics.PlayParser
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.util.Tools
import com.quavorio.v5protocol.bean.analytics.IV5AnalyticsValue
import com.quavorio.v5protocol.bean.analytics.V5BatteryCellConnection
import com.quavorio.v5protocol.bean.analytics.V5BatteryPackModel
import com.quavorio.v5protocol.bean.analytics.V5BatterySN
import com.quavorio.v5protocol.bean.analytics.V5DurationOfAUXSourceInACMode
import com.quavorio.v5protocol.bean.analytics.V5DurationOfAUXSourceInBatteryMode
import com.quavorio.v5protocol.bean.analytics.V5DurationOfBTSourceInACMode
import com.quavorio.v5protocol.bean.analytics.V5DurationOfBTSourceInBatteryMode
import com.quavorio.v5protocol.bean.analytics.V5DurationOfDutPowerOn
import com.quavorio.v5protocol.bean.analytics.V5DurationOfEachCH1GuitarVolume
import com.quavorio.v5protocol.bean.analytics.V5DurationOfEachCH1MICVolume
import com.quavorio.v5protocol.bean.analytics.V5DurationOfEachCH2MICVolume
import com.quavorio.v5protocol.bean.analytics.V5DurationOfEachCH3GuitarVolume
import com.quavorio.v5protocol.bean.analytics.V5DurationOfEachGuitarPresetID
import com.quavorio.v5protocol.bean.analytics.V5DurationOfEachInstrumentVolume
import com.quavorio.v5protocol.bean.analytics.V5DurationOfEachMasterVolume
import com.quavorio.v5protocol.bean.analytics.V5DurationOfEachMusicVolume
import com.quavorio.v5protocol.bean.analytics.V5DurationOfEachStemMode
import com.quavorio.v5protocol.bean.analytics.V5DurationOfUACSourceInACMode
import com.quavorio.v5protocol.bean.analytics.V5DurationOfUACSourceInBatteryMode
import com.quavorio.v5protocol.bean.analytics.V5DurationOfUSBSourceInACMode
import com.quavorio.v5protocol.bean.analytics.V5DurationOfUSBSourceInBatteryMode
import com.quavorio.v5protocol.bean.analytics.V5DurationOfUserCustomizedPreset
import com.quavorio.v5protocol.bean.analytics.V5TimesOfAuxInstrumentPluggedIn
import com.quavorio.v5protocol.bean.analytics.V5TimesOfAuxMusicPluggedIn
import com.quavorio.v5protocol.bean.analytics.V5TimesOfBuiltInMICUsed
import com.quavorio.v5protocol.bean.analytics.V5TimesOfCH1GuitarPluggedIn
import com.quavorio.v5protocol.bean.analytics.V5TimesOfCH1MICPluggedIn
import com.quavorio.v5protocol.bean.analytics.V5TimesOfCH2InstrumentPluggedIn
import com.quavorio.v5protocol.bean.analytics.V5TimesOfCH2MICPluggedIn
import com.quavorio.v5protocol.bean.analytics.V5TimesOfCH3PluggedIn
import com.quavorio.v5protocol.bean.analytics.V5TimesOfDaisyChainOutUsed
import com.quavorio.v5protocol.bean.analytics.V5TimesOfDrumFeatureTriggered
import com.quavorio.v5protocol.bean.analytics.V5TimesOfDutPowerOn
import com.quavorio.v5protocol.bean.analytics.V5TimesOfHeadphoneOutUsed
import com.quavorio.v5protocol.bean.analytics.V5TimesOfLooperFeatureTriggered
import com.quavorio.v5protocol.bean.analytics.V5TimesOfMetronomeFeatureTriggered
import com.quavorio.v5protocol.bean.analytics.V5TimesOfStemON
import com.quavorio.v5protocol.bean.analytics.V5TimesOfTunerFeatureTriggered
import com.quavorio.v5protocol.bean.analytics.V5TimesOfUACMultiChannelRecording
import com.quavorio.v5protocol.bean.analytics.V5TimesOfUACRecording
import com.quavorio.v5protocol.bean.analytics.V5TimesThatUsersAdjustVolumeThroughAVRCPLEA
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.EnumDeviceAnalyticsCategory
import com.galsaza.app.ZentaliaApplication

/**
 * Holds only compile-time key constants and functions, so concurrent or repeated calls share
 * nothing but these strings.
 */
object OneCloudAnalyticsTemp {
    /**
     * Envelope keys: PARTITION_KEY carries the build time in milliseconds as text, and
     * ANALYTICS_PAYLOAD carries the nested payload object.
     */
    const val PARTITION_KEY = "partition_key"
    const val ANALYTICS_PAYLOAD = "analytics_payload"

    /**
     * Key under which every payload stores the block from formatV5AnalyticsGeneralJObj, beside at
     * most one device-category object.
     */
    const val GENERAL = "general"

    /**
     * Builds the block describing the device, the phone and the app that every report carries.
     * Gson keeps insertion order, so the serialized field order follows the order of the calls
     * below. It reads ZentaliaApplication.mResources directly, so that field must be usable
     * whenever any builder runs.
     */
    private fun formatV5AnalyticsGeneralJObj(device: BaseDevice<*, *, *, *, *, *>): JsonObject {
        // The MD5 of the MAC is computed once and written twice, as the hash address and as the
        // device UUID, so those two fields always hold the same value.
        val md5MacHashAddress = Tools.macAddressMD5(device)
        val generalObj = JsonObject()
        generalObj.addProperty(OneCloudAnalyticsTemp.General.DEVICE_PRODUCT_ID, device.pid)
        generalObj.addProperty(OneCloudAnalyticsTemp.General.DEVICE_COLOR_ID, device.cid)
        generalObj.addProperty(OneCloudAnalyticsTemp.General.DEVICE_MODEL_NAME, device.modelName())
        generalObj.addProperty(OneCloudAnalyticsTemp.General.DEVICE_MAC_ADDRESS, device.macAddress)
        // The category lookup runs only with a non-null product id, so a device without one gets
        // no product_category key at all, while the pid property above is written by Gson as JSON
        // null.
        device.pid?.let {
            generalObj.addProperty(
                OneCloudAnalyticsTemp.General.PRODUCT_CATEGORY,
                AppConfigurationUtils.getCategory(it)
            )
        }
        generalObj.addProperty(
            OneCloudAnalyticsTemp.General.DEVICE_MAC_HASH_ADDRESS,
            md5MacHashAddress
        )
        generalObj.addProperty(
            OneCloudAnalyticsTemp.General.DEVICE_SERIAL_NUMBER,
            Tools.serialNumber(device)
        )
        generalObj.addProperty(OneCloudAnalyticsTemp.General.DEVICE_UUID, md5MacHashAddress)
        generalObj.addProperty(
            OneCloudAnalyticsTemp.General.DEVICE_FIRMWARE_VERSION,
            Tools.firmwareVersion(device)
        )
        // The platform is a fixed literal; the OS release, brand and model are read from
        // android.os.Build on each call.
        generalObj.addProperty(OneCloudAnalyticsTemp.General.MOBILE_PLATFORM, "Android")
        generalObj.addProperty(OneCloudAnalyticsTemp.General.MOBILE_OS_VERSION, Build.VERSION.RELEASE)
        generalObj.addProperty(OneCloudAnalyticsTemp.General.MOBILE_BRAND, Build.BRAND)
        generalObj.addProperty(OneCloudAnalyticsTemp.General.MOBILE_MODEL, Build.MODEL)
        // The app name comes from the string resource, so it follows the resource configuration
        // active at call time.
        generalObj.addProperty(
            OneCloudAnalyticsTemp.General.APP_NAME,
            ZentaliaApplication.mResources.getString(R.string.applicationName)
        )
        // A literal, not read from package info, so the reported app version changes only when
        // this line does.
        generalObj.addProperty(OneCloudAnalyticsTemp.General.APP_VERSION, "2.5.4")
        return generalObj
    }


    /**
     * JSON keys of the general block, one for each property that formatV5AnalyticsGeneralJObj
     * writes.
     */
    object General {
        const val DEVICE_PRODUCT_ID = "device_product_id"
        const val DEVICE_COLOR_ID = "device_color_id"
        const val DEVICE_MODEL_NAME = "device_model_name"
        const val DEVICE_MAC_ADDRESS = "device_mac_address"
        const val PRODUCT_CATEGORY = "product_category"
        const val DEVICE_MAC_HASH_ADDRESS = "device_mac_hash_address"
        const val DEVICE_SERIAL_NUMBER = "device_serial_number"
        const val DEVICE_UUID = "device_uuid"
        const val DEVICE_FIRMWARE_VERSION = "device_firmware_version"
        const val MOBILE_PLATFORM = "mobile_platform"
        const val MOBILE_OS_VERSION = "mobile_os_version"
        const val MOBILE_BRAND = "mobile_brand"
        const val MOBILE_MODEL = "mobile_model"
        const val APP_NAME = "app_name"
        const val APP_VERSION = "app_version"
    }

    /**
     * Names of the nested group objects inside the V5 device category; a group appears only when
     * at least one reading landed in it.
     */
    object BandBox {
        const val PLAYBACK_USAGE = "playback_usage"
        const val BUTTON_USAGE = "button_usage"
        const val VOLUME_USAGE = "volume_usage"
        const val GUITAR_USAGE = "guitar_usage"
        const val UAC_USAGE = "uac_usage"
        const val BATTERY_INFO = "battery_info"
        const val STEM_USAGE = "stem_usage"
    }

    /**
     * Key of the array of per-entry play objects built by formatPartyBoxPlayReport.
     */
    object PartyBox {
        const val DEVICE_PLAY_ANALYTICS = "device_play_analytics"
    }

    /**
     * Group names for the Map<String, Int> report; some repeat BandBox names, but they sit under a
     * different category key, so the two never meet in one object.
     */
    object Home {
        const val PLAYBACK_USAGE = "playback_usage"
        const val VOLUME_USAGE = "volume_usage"
        const val ALARM_USAGE = "alarm_usage"
        const val LIGHT_USAGE = "light_usage"
        const val AURA_CAST_USAGE = "auracast_usage"
        const val EQ_USAGE = "eq_usage"
        const val MOOD_SOUND_USAGE = "mood_sound_usage"
    }

    /**
     * Minimal report with the envelope and general block only and no category object, usable for
     * any device type.
     */
    fun formatV5AnalyticsReport(device: BaseDevice<*, *, *, *, *, *>): JsonObject {
        val generalObj = formatV5AnalyticsGeneralJObj(device)
        val payloadObj = JsonObject()
        // Only the GENERAL key is set, so consumers see a payload with no device-category section.
        payloadObj.add(OneCloudAnalyticsTemp.GENERAL, generalObj)

        val reportObj = JsonObject()
        reportObj.addProperty(
            OneCloudAnalyticsTemp.PARTITION_KEY,
            "${System.currentTimeMillis()}"
        )
        reportObj.add(
            OneCloudAnalyticsTemp.ANALYTICS_PAYLOAD,
            payloadObj
        )
        return reportObj
    }

    /**
     * Sorts each V5 reading into a group by its concrete type, writes the reading's cloudKVs pairs
     * into that group, and nests the non-empty groups in one category object stored under
     * EnumDeviceAnalyticsCategory.BandBox.value. Readings of a type not named in the chain are
     * dropped without error. When two readings produce the same key in the same group, Gson keeps
     * the later one, so list order decides which value is reported.
     */
    fun formatV5AnalyticsReport(
        device: V5Device, values: List<IV5AnalyticsValue<*>>
    ): JsonObject {
        val generalObj = formatV5AnalyticsGeneralJObj(device)
        // Receives both the nested groups and, for the feature-trigger and plug-in counters, flat
        // scalar properties of its own.
        val categoryObj = JsonObject()
        val playbackUsageObj = JsonObject()
        val buttonUsageObj = JsonObject()
        val volumeUsageObj = JsonObject()
        val guitarUsageObj = JsonObject()
        val uacUsageObj = JsonObject()
        val batteryInfoObj = JsonObject()
        val stemUsageObj = JsonObject()

        // Because the chain is else-if, each reading is written once, into the first branch whose
        // type it matches; a type extending a listed one would land in the earlier branch.
        for (v5AnalyticsValue in values) {
            if (v5AnalyticsValue is V5DurationOfBTSourceInBatteryMode) {
                playbackUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfUSBSourceInBatteryMode) {
                playbackUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfAUXSourceInBatteryMode) {
                playbackUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfUACSourceInBatteryMode) {
                playbackUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfBTSourceInACMode) {
                playbackUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfUSBSourceInACMode) {
                playbackUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfAUXSourceInACMode) {
                playbackUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfUACSourceInACMode) {
                playbackUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfDutPowerOn) {
                buttonUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfDutPowerOn) {
                buttonUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesThatUsersAdjustVolumeThroughAVRCPLEA) {
                volumeUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfEachMusicVolume) {
                volumeUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfEachCH1MICVolume) {
                volumeUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfEachCH1GuitarVolume) {
                volumeUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfEachInstrumentVolume) {
                volumeUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfEachMasterVolume) {
                volumeUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfEachCH2MICVolume) {
                volumeUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfEachCH3GuitarVolume) {
                volumeUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfUserCustomizedPreset) {
                guitarUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfEachGuitarPresetID) {
                guitarUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfUACRecording) {
                uacUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfUACMultiChannelRecording) {
                uacUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5BatteryPackModel) {
                // Pack model and serial number supply string pairs and so use addStrings, while
                // the cell-connection reading in the same group is numeric.
                batteryInfoObj.addStrings(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5BatteryCellConnection) {
                batteryInfoObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5BatterySN) {
                batteryInfoObj.addStrings(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfStemON) {
                stemUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5DurationOfEachStemMode) {
                stemUsageObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfDrumFeatureTriggered) {
                // Trigger and plug-in counters are not grouped: their pairs become scalar
                // properties directly on the category object, written before the nested groups are
                // attached after the loop.
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfMetronomeFeatureTriggered) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfTunerFeatureTriggered) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfLooperFeatureTriggered) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfCH1MICPluggedIn) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfCH1GuitarPluggedIn) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfCH2MICPluggedIn) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfCH2InstrumentPluggedIn) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfCH3PluggedIn) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfAuxInstrumentPluggedIn) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfAuxMusicPluggedIn) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfBuiltInMICUsed) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfHeadphoneOutUsed) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            } else if (v5AnalyticsValue is V5TimesOfDaisyChainOutUsed) {
                categoryObj.addUIntNumbers(v5AnalyticsValue.cloudKVs)

            }
        }

        // Groups are attached only after the loop and only when non-empty, so a report without
        // playback readings has no playback_usage key rather than an empty object; the order of
        // these blocks fixes the order of the group keys in the output.
        if (!playbackUsageObj.isEmpty) {
            categoryObj.add(
                OneCloudAnalyticsTemp.BandBox.PLAYBACK_USAGE,
                playbackUsageObj
            )
        }

        if (!buttonUsageObj.isEmpty) {
            categoryObj.add(
                OneCloudAnalyticsTemp.BandBox.BUTTON_USAGE,
                buttonUsageObj
            )
        }

        if (!volumeUsageObj.isEmpty) {
            categoryObj.add(
                OneCloudAnalyticsTemp.BandBox.VOLUME_USAGE,
                volumeUsageObj
            )
        }

        if (!guitarUsageObj.isEmpty) {
            categoryObj.add(
                OneCloudAnalyticsTemp.BandBox.GUITAR_USAGE,
                guitarUsageObj
            )
        }

        if (!uacUsageObj.isEmpty) {
            categoryObj.add(OneCloudAnalyticsTemp.BandBox.UAC_USAGE, uacUsageObj)
        }

        if (!batteryInfoObj.isEmpty) {
            categoryObj.add(
                OneCloudAnalyticsTemp.BandBox.BATTERY_INFO,
                batteryInfoObj
            )
        }

        if (!stemUsageObj.isEmpty) {
            categoryObj.add(
                OneCloudAnalyticsTemp.BandBox.STEM_USAGE,
                stemUsageObj
            )
        }

        // The category object is attached even when empty, so the payload always contains the
        // BandBox category key.
        val payloadObj = JsonObject()
        payloadObj.add(OneCloudAnalyticsTemp.GENERAL, generalObj)
        payloadObj.add(EnumDeviceAnalyticsCategory.BandBox.value, categoryObj)

        // Same envelope as the other builders; the partition key is the wall-clock time at build,
        // written as decimal text.
        val reportObj = JsonObject()
        reportObj.addProperty(
            OneCloudAnalyticsTemp.PARTITION_KEY,
            "${System.currentTimeMillis()}"
        )
        reportObj.add(
            OneCloudAnalyticsTemp.ANALYTICS_PAYLOAD,
            payloadObj
        )

        return reportObj
    }

    /**
     * Writes each pair as a numeric property; a later pair whose key is already present replaces
     * the earlier value.
     */
    private fun JsonObject.addIntNumbers(kvs: List<Pair<String, Int>>) {
        kvs.forEach {
            addProperty(it.first, it.second)
        }
    }

    /**
     * String version used for battery text fields, with the same rule that a repeated key keeps
     * the last value.
     */
    private fun JsonObject.addStrings(kvs: List<Pair<String, String>>) {
        kvs.forEach {
            addProperty(it.first, it.second)
        }
    }

    // Unsigned values are widened to Long so large counters stay positive.
    private fun JsonObject.addUIntNumbers(kvs: List<Pair<String, UInt>>) {
        // Example: a counter of 4294967295u is written as 4294967295, where an Int conversion
        // would give -1.
        kvs.forEach {
            addProperty(it.first, it.second.toLong())
        }
    }


    /**
     * Takes a map from string ids to values read from the device and files the results under
     * EnumDeviceAnalyticsCategory.HomeBt.value. Each id is resolved to a
     * HomeDeviceAnalyticsFeature, and unknown ids are skipped. The output key is the lower-case
     * enum constant name; for example, PLAYBACK_BT_DURATION with 120 gives "playback_bt_duration":
     * 120 inside playback_usage.
     */
    fun formatV5AnalyticsReport(device: PartyBoxDevice, values: Map<String, Int>): JsonObject {
        val generalObj = formatV5AnalyticsGeneralJObj(device)
        val categoryObj = JsonObject()
        val playbackUsageObj = JsonObject()
        val volumeUsageObj = JsonObject()
        val alarmUsageObj = JsonObject()
        val lightUsageObj = JsonObject()
        val auraCastUsageObj = JsonObject()
        val eqUsageObj = JsonObject()
        val moodUsageObj = JsonObject()

        // If two ids resolve to the same feature, they share one output key, and the later entry
        // in map iteration order replaces the earlier one.
        values.forEach { key, value ->
            val featureId = HomeDeviceAnalyticsFeature.getFeatureById(key) ?: return@forEach

            when (featureId) {
                HomeDeviceAnalyticsFeature.PLAYBACK_BT_DURATION,
                HomeDeviceAnalyticsFeature.PLAYBACK_RADIO_DURATION,
                HomeDeviceAnalyticsFeature.PLAYBACK_HDMI_DURATION,
                HomeDeviceAnalyticsFeature.PLAYBACK_AUX_DURATION,
                HomeDeviceAnalyticsFeature.PLAYBACK_USB_DURATION,
                -> {
                    // This local shadows the enum value; from here on in the branch, featureId is
                    // the lower-case key string.
                    val featureId = featureId.name.lowercase()
                    playbackUsageObj.addProperty(featureId, value)
                }

                HomeDeviceAnalyticsFeature.VOLUME_RADIO_POPULAR_LEVEL,
                HomeDeviceAnalyticsFeature.VOLUME_BT_POPULAR_LEVEL,
                -> {
                    val featureId = featureId.name.lowercase()
                    volumeUsageObj.addProperty(featureId, value)
                }

                HomeDeviceAnalyticsFeature.ALARM_SUNRISE_NUMBER,
                HomeDeviceAnalyticsFeature.ALARM_NORMAL_NUMBER,
                -> {
                    val featureId = featureId.name.lowercase()
                    alarmUsageObj.addProperty(featureId, value)
                }

                HomeDeviceAnalyticsFeature.BACK_LIGHT_ON_DURATION,
                HomeDeviceAnalyticsFeature.BACK_LIGHT_OFF_DURATION,
                HomeDeviceAnalyticsFeature.BRIGHTNESS_POPULAR_LEVEL,
                HomeDeviceAnalyticsFeature.BRIGHTNESS_POPULAR_DURATION,
                HomeDeviceAnalyticsFeature.BRIGHTNESS_CHANGE_TIMES,
                HomeDeviceAnalyticsFeature.BRIGHTNESS_LEVEL_OFF_DURATION,
                HomeDeviceAnalyticsFeature.BRIGHTNESS_LEVEL_LOW_DURATION,
                HomeDeviceAnalyticsFeature.BRIGHTNESS_LEVEL_MID_DURATION,
                HomeDeviceAnalyticsFeature.BRIGHTNESS_LEVEL_HIGH_DURATION,
                HomeDeviceAnalyticsFeature.DYNAMIC_LEVEL_LOW_DURATION,
                HomeDeviceAnalyticsFeature.DYNAMIC_LEVEL_MID_DURATION,
                HomeDeviceAnalyticsFeature.DYNAMIC_LEVEL_HIGH_DURATION,
                HomeDeviceAnalyticsFeature.PATTERN_OFF_DURATION,
                HomeDeviceAnalyticsFeature.PATTERN_OCEAN_DURATION,
                HomeDeviceAnalyticsFeature.PATTERN_FIREPLACE_DURATION,
                HomeDeviceAnalyticsFeature.PATTERN_BLOSSOM_DURATION,
                HomeDeviceAnalyticsFeature.PATTERN_AURORA_DURATION,
                HomeDeviceAnalyticsFeature.PATTERN_SUNRISE_DURATION,
                HomeDeviceAnalyticsFeature.PATTERN_STATIC_DURATION,
                HomeDeviceAnalyticsFeature.PATTERN_CUSTOM_DURATION,
                HomeDeviceAnalyticsFeature.PROJECTION_ON_DURATION,
                HomeDeviceAnalyticsFeature.PROJECTION_OFF_DURATION,
                HomeDeviceAnalyticsFeature.LIGHT_UNDER_PLAYBACK,
                HomeDeviceAnalyticsFeature.LIGHT_UNDER_NO_PLAYBACK,
                HomeDeviceAnalyticsFeature.LIGHT_UNDER_MOOD_SOUND,
                -> {
                    val featureId = featureId.name.lowercase()
                    lightUsageObj.addProperty(featureId, value)
                }

                HomeDeviceAnalyticsFeature.AURACAST_DURATION -> {
                    val featureId = featureId.name.lowercase()
                    auraCastUsageObj.addProperty(featureId, value)
                }

                HomeDeviceAnalyticsFeature.EQ_PRESET_SIGN_DURATION,
                HomeDeviceAnalyticsFeature.EQ_PRESET_CHILL_DURATION,
                HomeDeviceAnalyticsFeature.EQ_PRESET_VOCAL_DURATION,
                HomeDeviceAnalyticsFeature.EQ_PRESET_ENERGETIC_DURATION,
                HomeDeviceAnalyticsFeature.EQ_CUSTOM_DURATION,
                -> {
                    val featureId = featureId.name.lowercase()
                    eqUsageObj.addProperty(featureId, value)
                }

                // Setup type is the only feature turned into text: 0, 1 and 2 become never, app
                // and device, and any other value writes nothing, so for example 3 leaves the key
                // absent.
                HomeDeviceAnalyticsFeature.OOBE_SETUP_TYPE -> {
                    val fId = featureId.name.lowercase()
                    when (value) {
                        0 -> {
                            categoryObj.addProperty(fId, "never")
                        }

                        1 -> {
                            categoryObj.addProperty(fId, "app")
                        }

                        2 -> {
                            categoryObj.addProperty(fId, "device")
                        }
                    }
                }

                HomeDeviceAnalyticsFeature.MOOD_OCEAN_DURATION,
                HomeDeviceAnalyticsFeature.MOOD_FIREPLACE_DURATION,
                HomeDeviceAnalyticsFeature.MOOD_BLOSSOM_DURATION,
                HomeDeviceAnalyticsFeature.MOOD_AURORA_DURATION,
                HomeDeviceAnalyticsFeature.MOOD_SUNRISE_DURATION,
                HomeDeviceAnalyticsFeature.MOOD_STATIC_DURATION,
                -> {
                    val featureId = featureId.name.lowercase()
                    moodUsageObj.addProperty(featureId, value)
                }

                else -> {
                    val featureId = featureId.name.lowercase()
                    categoryObj.addProperty(featureId, value)
                }
            }
        }
        // Pairs each group with its key so that one loop can attach the non-empty ones in this
        // fixed order and leave empty groups out entirely.
        val categoryList = listOf(
            playbackUsageObj to Home.PLAYBACK_USAGE,
            volumeUsageObj to Home.VOLUME_USAGE,
            alarmUsageObj to Home.ALARM_USAGE,
            lightUsageObj to Home.LIGHT_USAGE,
            auraCastUsageObj to Home.AURA_CAST_USAGE,
            eqUsageObj to Home.EQ_USAGE,
            moodUsageObj to Home.MOOD_SOUND_USAGE,
        )

        categoryList.forEach { categoryPair ->
            if (!categoryPair.first.isEmpty) {
                categoryObj.add(categoryPair.second, categoryPair.first)
            }
        }

        val payloadObj = JsonObject()
        payloadObj.add(OneCloudAnalyticsTemp.GENERAL, generalObj)
        // The category object goes into the payload even when no id resolved, so the HomeBt key is
        // always present.
        payloadObj.add(EnumDeviceAnalyticsCategory.HomeBt.value, categoryObj)

        val reportObj = JsonObject()
        reportObj.addProperty(
            OneCloudAnalyticsTemp.PARTITION_KEY,
            "${System.currentTimeMillis()}"
        )
        reportObj.add(
            OneCloudAnalyticsTemp.ANALYTICS_PAYLOAD,
            payloadObj
        )

        return reportObj
    }

    /**
     * Flattens the category map into one list of feature entries and decodes each payload with the
     * parser GeneralParser finds for its feature. Each result is placed at the path given by the
     * feature's major, minor and patch keys, inside one object stored under
     * EnumDeviceAnalyticsCategory.PartyBox.value. The outer category key only groups the input and
     * plays no part in the output path.
     */
    fun formatPartyBoxAnalyticsReport(
        device: PartyBoxDevice,
        values: Map<EnumFeatureCate, Map<EnumFeatureInDetail, ByteArray>>
    ): JsonObject {
        // Holds the general device, phone and app block, which is stored under GENERAL below.
        val categoryJson = formatV5AnalyticsGeneralJObj(device)
        val mainJson = JsonObject()

        // Entries from all categories are merged into one list in map iteration order; when two
        // entries resolve to the same path, the later one overwrites the earlier.
        val deviceFeatures = mutableListOf<Map.Entry<EnumFeatureInDetail, ByteArray>>()
        values.forEach {
            deviceFeatures.addAll(it.value.entries)
        }

        deviceFeatures.forEach {
            val (featureId, payload) = it

            // Features with no parser, and further down those with no major key, are skipped
            // without error.
            val parser = GeneralParser.findParser(featureId) ?: return@forEach
            // The decoded value's runtime type decides whether addAnyProperty keeps it or leaves
            // the key out.
            val parsedValue = parser.parseReportValue(payload)

            val majorKey = featureId.majorKey
            val minorKey = featureId.minorKey
            val patchKey = featureId.patchKey

            // Path rules, for keys a, b and c: a major key alone writes mainJson.a = value, major
            // and minor write mainJson.a.b = value, and all three write mainJson.a.b.c = value.
            if (majorKey.isNullOrEmpty()) {
                return@forEach
            }
            if (minorKey.isNullOrEmpty()) {
                addAnyProperty(mainJson, majorKey, parsedValue)
                return@forEach
            }

            // Reuses the object already stored under the major key so that siblings written
            // earlier survive; a new object is made only the first time that key is seen.
            val majorObj = mainJson.getAsJsonObject(majorKey) ?: JsonObject()
            if (!patchKey.isNullOrEmpty()) {
                val minorObj = majorObj.getAsJsonObject(minorKey) ?: JsonObject()
                addAnyProperty(minorObj, patchKey, parsedValue)
                // upsert attaches a new child object or merges into the existing one; when the
                // child was fetched from the parent it is the same instance, so the merge only
                // rewrites its own entries.
                majorObj.upsert(minorKey, minorObj)
                mainJson.upsert(majorKey, majorObj)
            } else {
                addAnyProperty(majorObj, minorKey, parsedValue)
                mainJson.upsert(majorKey, majorObj)
            }
        }

        val payloadObj = JsonObject()
        payloadObj.add(GENERAL, categoryJson)
        // The PartyBox category object is attached even when every entry was skipped, leaving an
        // empty object under that key.
        payloadObj.add(EnumDeviceAnalyticsCategory.PartyBox.value, mainJson)

        val reportObj = JsonObject()
        reportObj.addProperty(
            PARTITION_KEY,
            "${System.currentTimeMillis()}"
        )
        reportObj.add(
            ANALYTICS_PAYLOAD,
            payloadObj
        )

        return reportObj
    }

    /**
     * Writes only Int and String results; a parser returning any other type, or null, leaves the
     * key out, so for example a Long 5L is dropped.
     */
    private fun addAnyProperty(mainJson: JsonObject, key: String, parsedValue: Any?) {
        when (parsedValue) {
            is Int -> mainJson.addProperty(key, parsedValue)
            is String -> mainJson.addProperty(key, parsedValue)
            else -> {}
        }
    }

    // Merges into an existing object under the key instead of replacing it.
    private fun JsonObject.upsert(key: String, obj: JsonObject) {
        // A key holding a non-object value, such as a number, is replaced by obj; only an existing
        // object is merged into, with same-named entries taken from obj.
        if (has(key) && this.get(key).isJsonObject) {
            val jObj = getAsJsonObject(key)

            val entrySet = obj.entrySet()
            for (e in entrySet) {
                jObj.add(e.key, e.value)
            }
        } else {
            add(key, obj)
        }
    }

    /**
     * Builds one JSON object per outer map entry and collects them, in map iteration order, into
     * an array under device_play_analytics within the PartyBox category. The Int key of the outer
     * map is not written. Each inner entry is decoded with the parser from PlayParser and written
     * flat under its major key; minor and patch keys are not used here.
     */
    fun formatPartyBoxPlayReport(
        device: PartyBoxDevice,
        values: Map<Int, Map<EnumPlayFeatID, ByteArray>>
    ): JsonObject {
        val categoryJson = formatV5AnalyticsGeneralJObj(device)
        val jsonArray = JsonArray()

        values.forEach { (_, deviceFeatures) ->
            val deviceFeaturesJson = JsonObject()

            deviceFeatures.forEach {
                val (featureId, payload) = it

                val parser = PlayParser.findParser(featureId) ?: return@forEach
                val parsedValue = parser.parseReportValue(payload)

                // Entries whose major key repeats within one inner map share a property, and the
                // last one written wins.
                val majorKey = featureId.majorKey

                if (majorKey.isNullOrEmpty()) {
                    return@forEach
                }
                addAnyProperty(deviceFeaturesJson, majorKey, parsedValue)
            }
            // Added even when empty, so the array length always equals the number of outer map
            // entries and keeps their order.
            jsonArray.add(deviceFeaturesJson)
        }

        val mainJson = JsonObject().apply {
            add(OneCloudAnalyticsTemp.PartyBox.DEVICE_PLAY_ANALYTICS, jsonArray)
        }

        val payloadObj = JsonObject()
        payloadObj.add(GENERAL, categoryJson)
        // Uses the same category key as formatPartyBoxAnalyticsReport, but here that object holds
        // only the play array.
        payloadObj.add(EnumDeviceAnalyticsCategory.PartyBox.value, mainJson)

        val reportObj = JsonObject()
        reportObj.addProperty(
            PARTITION_KEY,
            "${System.currentTimeMillis()}"
        )
        reportObj.add(
            ANALYTICS_PAYLOAD,
            payloadObj
        )

        return reportObj
    }

}
