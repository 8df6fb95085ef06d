/*
 * Decides whether a remote firmware should be offered to a device, given its pid and current
 * firmware version. hasUpdate first reads the OTA config from AppConfigurationUtils and keeps
 * requesting loads while it is absent. It then passes the remote firmware through a
 * minimum-version gate and a newer-than-device check, and returns the firmware only when both
 * pass. hasUpdateWithTimeout wraps the same call in a coroutine timeout.
 */
package com.quavorio.ota

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.Firmware
import com.galsaza.app.debug.DebugConfigKey
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeoutOrNull

object PartyOtaChecker {
    private const val TAG = "PartyOtaChecker"
    suspend fun hasUpdate(params: PartyOtaCheckerParams): Firmware?{
        // The config that is already available is read first; the retry loop below runs only while
        // this stays null.
        var otaConfig = AppConfigurationUtils.getOtaConfig(params.pid)
        var index = 0
        // Retry loading the OTA config up to 10 times, one second apart
        while (coroutineContext.isActive && otaConfig == null && index < 10){
            // Each round asks for a load, sleeps one second and re-reads, so a config that never
            // appears costs about ten seconds before the null branch below. Cancellation ends the
            // wait early, because delay throws when the coroutine is cancelled and isActive is
            // checked before each round.
            AppConfigurationUtils.loadOtaConfig(params.pid)
            delay(1000)
            otaConfig = AppConfigurationUtils.getOtaConfig(params.pid)
            index += 1
        }
        val remoteFirmware: Firmware? = otaConfig?.firmware
        return if (remoteFirmware == null) {
            Logger.w(TAG, "check ota failed, remote firmware is null")
            null
        } else {
            try {
                // The minimum-version gate is checked before the newer-than-device check. Either
                // failure, or any exception from the comparisons, yields null, so callers only
                // ever see a firmware that passed both.
                if (!meetMinVersionRequirement(params, remoteFirmware)) {
                    Logger.w(
                        TAG, "check ota failed, meetMinVersionRequirement false; " +
                                "deviceFirmwareVersion = ${params.deviceFirmwareVer} ," +
                                " minFirmwareVersion = ${remoteFirmware.minFirmwareVersion}"
                    )
                    null
                } else if (!versionCompare(params, remoteFirmware)) {
                    Logger.w(
                        TAG, "check ota failed, versionCompare false; " +
                                "deviceFirmwareVersion = ${params.deviceFirmwareVer} ," +
                                " remoteFirmwareVersion = ${remoteFirmware.version}"
                    )
                    null
                } else {
                    remoteFirmware
                }

            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(TAG, "ota check failed, $e")
                null
            }
            }

    }
    /**
     * 指定超时时间内的固件检测:
     * 1.如果有结果则返回
     * 2.超时未完成则取消协程并返回null
     */
    suspend fun hasUpdateWithTimeout(params: PartyOtaCheckerParams,timeout:Long): Firmware? {
        // A null from a timeout cannot be told apart from a failed check.
        return withTimeoutOrNull(timeout) {
            hasUpdate(params)
        }
    }
    /**
     * 是否满足最小版本要求
     */
    private fun meetMinVersionRequirement(config: PartyOtaCheckerParams, remoteFirmware: Firmware): Boolean {
        // Circle upgrade debug mode skips the minimum version check
        if(DebugConfigKey.circleUpgrade) return true
        return if (remoteFirmware.minFirmwareVersion.isNullOrBlank()) {
            true
        } else {
            Tools.isGreaterOrEqual(config.deviceFirmwareVer, remoteFirmware.minFirmwareVersion)
        }
    }
    /**
     * 远程版本是否大于设备版本
     */
    private fun versionCompare(config: PartyOtaCheckerParams, remoteFirmware: Firmware): Boolean {
        return Tools.isGreaterThan(remoteFirmware.version, config.deviceFirmwareVer)
    }

}
