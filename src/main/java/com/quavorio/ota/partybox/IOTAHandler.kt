/*
 * Decides whether an over-the-air update may start, judged by battery and power state. Callers
 * pick DeviceOTAHandler or MicOTAHandler and call ableUpdate with a device and a log tag. Both
 * handlers first run the shared mapDeviceAbleUpdate check on the main device. The device handler
 * also checks a linked secondary unit when group update support, party connection and validated
 * secondary info all hold, and then needs both units to pass. The mic handler then needs at least
 * one connected wireless mic to be charging or at 30 percent or more.
 */
package com.quavorio.ota.partybox

import com.quavorio.command.partybox.gatt.mic.EnumMicConnection
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.isTrue
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature

interface IOTAHandler {

    companion object {
        /**
         * Percent threshold, and a level equal to it passes, so 30 allows the update and 29 does
         * not when not charging.
         */
        private const val MIN_BATTERY_LV_ALLOW_UPDATE_WITHOUT_CHARGING = 30
    }

    /**
     * Returns true when the update may start; in both handlers here, logTag only goes to Logger.
     */
    fun ableUpdate(pbDevice: PartyBoxDevice, logTag: String): Boolean

    // A device may update while charging, on AC power without battery, or with enough battery left.
    fun PartyBoxDevice.mapDeviceAbleUpdate(logTag: String): Boolean {
        if (!AppConfigurationUtils.isSupportBattery(pid)) {
            Logger.d(logTag, "mapDeviceAbleUpdate >>> device[$UUID][$pid] didn't support battery.")
            return true
        }
        Logger.d(logTag, "mapDeviceAbleUpdate >>> device[$UUID][$pid] isCharging[$isCharging] batteryLv[$batteryLevel]isAcWithoutBattery[$isAcWithoutBattery]")
        // Example: not charging, no AC, batteryLevel 29 gives false; 30 gives true.
        return isCharging || isAcWithoutBattery || batteryLevel >= MIN_BATTERY_LV_ALLOW_UPDATE_WITHOUT_CHARGING
    }

    object DeviceOTAHandler : IOTAHandler {
        override fun ableUpdate(pbDevice: PartyBoxDevice, logTag: String): Boolean {
            val isMainAbleUpdate = pbDevice.mapDeviceAbleUpdate(logTag)
            val isGroupSlave = pbDevice.isSupportGroupOTA()
            val isPartyConnected = Tools.isPartyStatusConnected(pbDevice)
            val isSecondaryInfoValidated = pbDevice.secondaryInfo?.isValidated().isTrue
            // All three must hold before the secondary unit is checked; otherwise only the main
            // result counts, even if the secondary is low.
            return if (isGroupSlave && isPartyConnected && isSecondaryInfoValidated) {
                val isSecondaryAbleUpdate = pbDevice.secondaryMapAbleUpdate(logTag)
                Logger.d(logTag, "updateAbleUpdate() >>> check both main and co. main[$isMainAbleUpdate] co[$isSecondaryAbleUpdate]")
                isMainAbleUpdate && isSecondaryAbleUpdate
            } else {
                Logger.d(logTag, "ableUpdate() >>> check main only. isSupportGroupOTA[$isGroupSlave] isPartyConnected[$isPartyConnected] isSecondaryInfoValidated[$isSecondaryInfoValidated] isMainAbleUpdate[$isMainAbleUpdate]")
                isMainAbleUpdate
            }
        }

        /**
         * Reads battery from secondaryInfo but decides battery support from this device's own pid,
         * and has no AC-without-battery case.
         */
        private fun PartyBoxDevice?.secondaryMapAbleUpdate(logTag: String): Boolean {
            if (this == null) {
                Logger.d(logTag, "secondaryMapAbleUpdate() >>> missing device")
                return false
            }
            if (!AppConfigurationUtils.isSupportBattery(pid)) {
                Logger.d(logTag, "secondaryMapAbleUpdate() >>> device[$UUID][$pid] didn't support battery.")
                return true
            }
            val isCharging = secondaryInfo?.isCharging()
            val batteryLevel = secondaryInfo?.getBatteryLevel()
            Logger.d(logTag, "secondaryMapAbleUpdate() >>> secondary device[$UUID][$pid] isCharging[$isCharging] batteryLv[$batteryLevel]")
            // A null charging flag counts as not charging and a null level fails, so missing
            // secondary info gives false.
            return isCharging == true || (batteryLevel != null && batteryLevel >= MIN_BATTERY_LV_ALLOW_UPDATE_WITHOUT_CHARGING)
        }

        fun PartyBoxDevice.isSupportGroupOTA(): Boolean {
            val pid = this.pid
            // A null or blank pid skips the config lookup and means no group support.
            if (pid.isNullOrBlank()) return false
            return AppConfigurationUtils.getModelConfig(pid)?.capability?.any { it == ProductFeature.GroupOTA }.isTrue
        }
    }

    object MicOTAHandler : IOTAHandler {

        /**
         * Shadows the companion constant inside this object; both are 30, so change them together.
         */
        private const val MIN_BATTERY_LV_ALLOW_UPDATE_WITHOUT_CHARGING = 30

        override fun ableUpdate(pbDevice: PartyBoxDevice, logTag: String): Boolean {
            if (!pbDevice.mapDeviceAbleUpdate(logTag)) {
                Logger.w(logTag, "ableUpdate >>> device[${pbDevice.UUID}][${pbDevice.pid}]'s battery condition didn't match condition.")
                return false
            }
            val micInfo = pbDevice.wirelessMicInfo ?: run {
                Logger.e(logTag, "ableUpdate() >>> missing mic info")
                return false
            }
            Logger.d(logTag, "ableUpdate() >>> $micInfo")
            // Missing battery info gives level -1 and not charging, which always fails the 30
            // threshold.
            val mic1Lv = micInfo.mic1batteryInfo?.batteryLevel ?: -1
            val mic1Charging = micInfo.mic1batteryInfo?.isCharging ?: false
            val mic2Lv = micInfo.mic2batteryInfo?.batteryLevel ?: -1
            val mic2Charging = micInfo.mic2batteryInfo?.isCharging ?: false
            return when (micInfo.micConnectStatus) {
                EnumMicConnection.NOT_CONNECTED.value -> {
                    false
                }

                EnumMicConnection.WIRELESS_MIC1_CONNECTED.value -> {
                    ableUpdate(mic1Lv, mic1Charging)
                }

                EnumMicConnection.WIRELESS_MIC2_CONNECTED.value -> {
                    ableUpdate(mic2Lv, mic2Charging)
                }

                EnumMicConnection.WIRELESS_MIC1_2_CONNECTED.value -> {
                    // Either mic passing is enough: mic1 at 20 not charging and mic2 at 45 gives
                    // true.
                    ableUpdate(mic1Lv, mic1Charging) || ableUpdate(mic2Lv, mic2Charging)
                }

                else -> {
                    // Any status value not listed above blocks the update.
                    false
                }
            }
        }

        private fun ableUpdate(batteryLv: Int, isCharging: Boolean): Boolean {
            return isCharging || batteryLv >= MIN_BATTERY_LV_ALLOW_UPDATE_WITHOUT_CHARGING
        }
    }
}
