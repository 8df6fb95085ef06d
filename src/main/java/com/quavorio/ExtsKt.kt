package com.quavorio

import android.content.Context
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.Model
import com.ralteto.one.configuration.model.ModelConfig
import com.ralteto.one.configuration.model.ProductFeature

const val GOOGLE_HOME_PKG_NAME = "com.google.android.apps.chromecast.app"
const val GOOGLE_STORE_PKG_NAME = "com.android.vending"
const val JBL_BAR_PKG_NAME = "com.galsaza.raltator"
const val JBL_PARTYBOX_PKG_NAME = "com.ralteto.partybox"
const val JBL_PORTABLE_PKG_NAME = "com.quavorio.ble.jbllink"
private const val BUNDLE_UUID = "UUID"

/**
 * The pid is stored as hex text, so "214d" gives 0x214d = 8525. Text that is not hex gives null.
 */
fun BaseDevice<*, *, *, *, *, *>.hexPid(): Int? = pid?.toIntOrNull(16)

fun BaseDevice<*, *, *, *, *, *>.hexCid(): Int? = cid?.toIntOrNull(16)

private fun getSupportedModels() = AppConfigurationUtils.getSupportModelList()

private fun getRedirectModels() = AppConfigurationUtils.getRedirectionSupportList()

private fun getCrossAuraCastModels() = AppConfigurationUtils.getCrossAuraCastSupportList()

/**
 * 当前 App 是否为 JBL One 的变体
 *
 */
fun isJBLOneApp(): Boolean = "hkone".contains("jblone")

/**
 * 当前 App 是否为 HK One 的变体
 *
 */
fun isHKOneApp(): Boolean = "hkone".contains("hkone")

fun OneDevice.modelName(): String? {
    // The project from a live Wi-Fi status is preferred over the offline copy. A blank project
    // falls through to the BLE pid lookup.
    var modelName = this.wifiDevice?.deviceItem?.devStatus?.project ?: this.offlineDummy?.devStatus?.project
    if (!modelName.isNullOrBlank()) {
        return modelName
    }
    modelName = this.bleDevice?.pid?.let {
        getSupportedModels()?.getModelList()?.get(it)?.modelName
    }
    return modelName
}

/**
 * 设备名称
 *
 */
fun BaseDevice<*, *, *, *, *, *>.shortName(context: Context? = null): String {
    return "${this.deviceName}"
}


fun BaseDevice<*, *, *, *, *, *>.colorId(): String? {
    return this.wifiDevice?.colorStr ?: this.bleDevice?.colorID ?: this.dummyCid
}

/**
 * 设备是否支持电池电量
 *
 */
fun OneDevice?.supportBattery(): Boolean {
    // A reported battery percent above zero is enough. A value of zero still falls through to the
    // model capability check.
    if ((this?.wifiDevice?.deviceItem?.devInfoExt?.batteryPercent ?: 0) > 0) return true

    val deviceItem = this?.wifiDevice?.deviceItem ?: this?.offlineDummy
    // A pid derived from the project name takes precedence over the device's own pid.
    val pid = deviceItem?.project?.let { AppConfigurationUtils.getPidByModelName(it) } ?: this?.pid ?: return false
    val modelConfig = AppConfigurationUtils.getModelConfig(pid)
    val b = modelConfig?.capability?.contains(ProductFeature.Battery) ?: false
    return b
}


fun OneDevice?.supportAuraCastStereo() : Boolean {
    val pid = this?.pid ?: return false
    val modelConfig = AppConfigurationUtils.getModelConfig(pid)
    val b = modelConfig?.capability?.contains(ProductFeature.AuracastStereo) ?: false
    return b
}

fun OneDevice?.supportQSymphonyByCapability() : Boolean {
    val pid = this?.pid ?: return false
    val modelConfig = AppConfigurationUtils.getModelConfig(pid)
    val b = modelConfig?.capability?.contains(ProductFeature.QSymphony) ?: false
    return b
}

fun BaseDevice<*, *, *, *, *, *>?.supportBattery(): Boolean {
    return when (this) {
        null -> false
        is OneDevice -> this.supportBattery()
        else -> AppConfigurationUtils.isSupportBattery(this.pid)
    }
}

fun BaseDevice<*, *, *, *, *, *>.hasBatteryInfo(): Boolean {
    // The device also needs a level above zero or to be charging, so a supported device reporting
    // 0% while not charging counts as having no info.
    return supportBattery() && (batteryLevel > 0 || isCharging())
}

fun BaseDevice<*, *, *, *, *, *>.modelName(): String? =
    this.wifiDevice?.deviceItem?.devStatus?.project?.takeIf { it.isNotBlank() } ?: this.pid?.modelName()

fun BaseDevice<*, *, *, *, *, *>.defaultFullName(): String? = this.pid?.let {
    AppConfigurationUtils.getDefaultFullName(it)
}

/**
 * Looks the pid up case-insensitively in the supported, redirect and cross-Auracast lists, in that
 * order. The first list that yields a non-null model name wins, and a blank pid gives null.
 */
fun String.modelName(): String? {
    if (this.isBlank()) return null
    var modelName = getSupportedModels()?.getModelList()?.filterKeys {
        it.equals(this, ignoreCase = true)
    }?.takeIf { it.isNotEmpty() }?.values?.firstNotNullOfOrNull {
        it.modelName
    }
    if (modelName == null) {
        modelName = getRedirectModels()?.getModelList()?.filterKeys {
            it.equals(this, ignoreCase = true)
        }?.takeIf { it.isNotEmpty() }?.values?.firstNotNullOfOrNull {
            it.modelName
        }
    }
    if (modelName == null) {
        modelName = getCrossAuraCastModels()?.getModelList()?.filterKeys {
            it.equals(this, ignoreCase = true)
        }?.takeIf { it.isNotEmpty() }?.values?.firstNotNullOfOrNull {
            it.modelName
        }
    }
    return modelName
}

fun OneDevice.model(): Model? {
    val modelName = this.modelName()
    if (modelName.isNullOrBlank()) return null
    // The match is by model name, case-insensitively, not by pid key.
    return getSupportedModels()?.getModelList()?.values?.find { modelName.equals(it.modelName, ignoreCase = true) }
}

/**
 * 设备模型配置信息。其中包含设备的特性等信息
 *
 */
fun OneDevice.modelConfig(): ModelConfig? {
    val modelName = this.modelName()
    if (modelName.isNullOrBlank()) return null
    val pid = AppConfigurationUtils.getPidByModelName(modelName) ?: return null
    return AppConfigurationUtils.getModelConfig(pid)
}


fun OneDevice.category(): String? {
    return this.model()?.category
}

/**
 * 是否为 sound bar
 *
 */
fun OneDevice.isSoundBar(): Boolean {
    val pid = this.pid ?: return false
    return AppConfigurationUtils.isSoundBar(pid)
}

fun OneDevice.isPartyBox(): Boolean {
    return pid.equals("2095", ignoreCase = true)
}

/**
 * 设备OTA过程中，最大的重启等待时间
 *
 */
fun OneDevice?.getOTAMaxRebootTimeMillis(): Long {
    if (this == null) return 10L * 60 * 1000
    val maxRebootMins = pid?.let { AppConfigurationUtils.otaRebootTimeout(it) }
    Logger.d("ZentaliaMRM", "getOTAMaxRebootTimeMillis>>>> maxRebootMins:$maxRebootMins")
    // The config value is multiplied by 1000 into milliseconds. A missing pid or a missing config
    // value falls back to 10 minutes, that is 10 × 60 × 1000 = 600,000 ms.
    return maxRebootMins?.let { it * 1000L } ?: 10L * 60 * 1000
}

fun OneDevice.isHomeSeries(): Boolean {
    // Lowercased so that upper-case hex pids still match, and a null pid returns false.
    val pid = this.pid?.lowercase()
    return when(pid) {
        "2159", "215a", "2184", "20c0", "20c1", "20bf" -> true
        else -> false
    }
}

fun OneDevice.isSub(): Boolean {
    val pid = this.pid ?: return false
    return AppConfigurationUtils.isSub(pid)
}

fun OneDevice.isOneCommander(): Boolean {
    val pid = this.pid ?: return false
    return AppConfigurationUtils.isOneCommander(pid)
}

/**
 * This overload only matches pid "214d" case-insensitively and never reads the configuration.
 */
fun BaseDevice<*, *, *, *, *, *>?.isOneCommander(): Boolean {
    if (this !is OneDevice) return false
    return this.pid.equals("214d", true )
}

/**
 * One commander 是否处于分组状态
 *
 */
fun OneDevice.isOneCommanderGroup(): Boolean {
    // All three are required: commander pid, group mode, and a non-empty bar port.
    return isOneCommander() && Tools.getGroupMode(this) == GroupMode.GROUP && !Tools.getBarPort(this).isNullOrEmpty()
}

fun OneDevice.isGroup(): Boolean {
    return GroupMode.GROUP == Tools.getGroupMode(this)
}

fun OneDevice.isBeforeGroup() = GroupMode.BEFORE_GROUP == Tools.getGroupMode(this)


fun BaseDevice<*, *, *, *, *, *>?.isNonePlayableDevice() : Boolean {
    // Inside this check `this` is smart-cast to OneDevice, so the config-based isOneCommander
    // overload is used here, not the fixed-pid one below.
    return this is OneDevice && (this.isSub() || (this.isOneCommander() && !this.isGroup()))
}
