/*
 * Describes one product model's configuration as read by Gson from JSON, with each Kotlin property
 * bound to a snake_case key through @SerializedName. Gson fills the lists, the nested Urls object
 * and the colour-name map in the same pass. Every field is nullable, so callers must handle
 * settings that are absent.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName
import java.util.LinkedList

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use;
 * orientation then stays "landscape" unless the JSON supplies that key, and an explicit null there
 * still replaces it.
 */
data class ModelConfig(
    @SerializedName("default_full_name")
    val defaultFullName: String? = null,
    @SerializedName("pid")
    val pid: String? = null,
    @SerializedName("ota_crc_type")
    val otaCrcType: String? = null,
    @SerializedName("capability")
    val capability: LinkedList<ProductFeature>? = null,
    @SerializedName("streaming_va_capability")
    val streamService: LinkedList<StreamService>? = null,
    @SerializedName("tag")
    val tags: LinkedList<String>? = null,
    @SerializedName("url")
    val urls: Urls? = null,
    @SerializedName("ota_mcu_name")
    val mcuName: String? = null,
    @SerializedName("ota_fw_uid")
    val fwUid: String? = null,
    @SerializedName("image_version")
    val imageVer: String? = null,
    @SerializedName("orientation")
    val orientation: String? = "landscape",
    @SerializedName("remote_controller_style")
    val remoteControllerStyle: String? = null,
    @SerializedName("official_color_name")
    val colorNamesMap: Map<String, String>? = null,
    @SerializedName("has_preset_eq_config")
    val hasPresetEqConfig: Boolean? = null,
    @SerializedName("max_volume")
    val maxVolume: Int? = null,
    @SerializedName("ota_battery_threshold")
    val otaBatteryThreshold: Int? = null,
    @SerializedName("device_analytics_category")
    val deviceAnalyticsCategory: String? = null,
    @SerializedName("ota_reboot_timeout")
    val otaRebootTimeout: Int? = null,
    @SerializedName("stereo_identify_style")
    val stereoIdentifyStyle: String? = null,
    @SerializedName("auracast_assistant_scan_timeout")
    val auracastAssistantScanTimeout: Int? = null
)
