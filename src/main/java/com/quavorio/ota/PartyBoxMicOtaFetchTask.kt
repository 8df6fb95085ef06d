/*
 * Checks whether a wireless mic firmware update applies to a product ID and reports the result to
 * a listener on the UI thread. execute blocks the calling thread while it first fetches the mic
 * OTA config for the pid. It then turns that config into a RemoteUpdateModel only when the config
 * has a release version and at least one of the two mic versions meets the config's minimum
 * version. A missing config, a failed check or an exception caught in either flow all end in
 * onCompletion(null). The debug test mode makes every minimum-version check pass.
 */
package com.quavorio.ota

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.impl.runOnUiThread
import com.ralteto.one.configuration.model.OtaConfig
import com.galsaza.app.debug.DebugConfigKey
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transform

/**
 * 获取Mic升级配置任务
 *
 * **步骤**:
 *
 * 1. 根据PID获取Mic对应的Ota配置文件
 * 2. 判断Mic1或Mic2的版本是否满足配置文件中要求的最小版本
 */
class PartyBoxMicOtaFetchTask(
    private val pid: String,
    private val micOneVersion: String?,
    private val micTwoVersion: String?,
    private val listener: FirmwareUpdateStatus
) {


    companion object {
        private const val TAG = "PartyBoxMicOtaFetchTask"
    }

    /**
     * A getter rather than a stored value, so each check reads the current debug setting.
     */
    private val testMode: Boolean
        get() = DebugConfigKey.circleUpgrade

    init {
        Logger.i(
            TAG,
            "init >>> pid[$pid]\n" +
                    "micOneVersion[$micOneVersion]\n" +
                    "micTwoVersion[$micTwoVersion]\n" +
                    "testMode[$testMode]"
        )
    }

    /**
     * Only config is read by execute; partyConfigFlowFactory builds every wrapper with a null
     * baseUrl.
     */
    data class OtaConfigWrapper(
        val config: OtaConfig?, val baseUrl: String?
    )

    /**
     * 将Mic的Ota配置转为domain model数据后发送处理
     */
    private fun flowConfig2Model(
        wirelessMicOtaConfig: OtaConfig
    ): Flow<RemoteUpdateModel?> = flowOf(wirelessMicOtaConfig).transform {

        val releaseVer = it.firmware?.version
        val minVer = it.firmware?.minFirmwareVersion
        Logger.d(
            TAG, "flowConfig2Model() >>> releaseVer[$releaseVer] minVer[$minVer]"
        )
        /**
         * With no target version there is nothing to offer, so the flow emits null and execute
         * reports failure.
         */
        if (releaseVer.isNullOrBlank()) {
            Logger.w(
                TAG, "flowConfig2Model() >>> some params invalid: releaseVer[$releaseVer]"
            )
            emit(null)
            return@transform
        }
        //判断Mic的固件版本是否满足配置中要求的最小版本号
        val matchMic1 = matchFwMinVersion(micOneVersion, minVer)
        val matchMic2 = matchFwMinVersion(micTwoVersion, minVer)
        /**
         * One mic meeting the minimum is enough: with min "1.2", mic1 "1.0" failing and mic2 "1.3"
         * passing still builds a model.
         */
        if (!matchMic1 && !matchMic2) {
            Logger.w(
                TAG,
                "flowConfig2Model() >>> didn't meet min version requirement. mic1[$micOneVersion] mic2[$micTwoVersion] min[$minVer]"
            )
            emit(null)
            return@transform
        }

        /**
         * firmware is non-null here, because releaseVer came from it and was not blank.
         */
        val remoteUpdateModel = RemoteUpdateModel(
            wirelessMicTargetVersion = releaseVer,
            wirelessMicWhatsNewMap = it.firmware?.whatsNewMap
        )
        Logger.i(TAG, "flowMicConfig2Model() >>> suc. $remoteUpdateModel")

        emit(remoteUpdateModel)
    }

    /***
     * Task开始执行的入口
     */
    fun execute() {
        // Both runBlocking calls below block the caller until their flows finish, and the lock
        // keeps concurrent execute calls on this instance from overlapping.
        synchronized(this) {

            val start = System.currentTimeMillis()

            // 获取Mic对应的OtaConfig
            val otaConfigWrapper = runBlocking {
                // catch logs the error and ends the flow without emitting, so firstOrNull returns
                // null and the failure branch below runs.
                partyConfigFlowFactory(pid)
                    .catch { Logger.e(TAG, "execute() >>> exception while executing ota config flow:" + it) }
                    .firstOrNull()
            }
            // The wrapper is null for a blank pid; config is null when no mic OTA config is found
            // for the pid.
            if (otaConfigWrapper == null || otaConfigWrapper.config == null) {
                Logger.e(TAG, "execute() >>> fail to get otaConfig")
                runOnUiThread {
                    listener.onCompletion(null)
                }
                return
            }

            // 获取OtaConfig 转 RemoteUpdateModel
            val remoteUpdateModel = runBlocking {
                flowConfig2Model(otaConfigWrapper.config)
                    .catch { Logger.e(TAG, "execute() >>> exception while executing flow mic config 2 model:" + it) }
                    .firstOrNull()
            }
            if (remoteUpdateModel == null) {
                Logger.e(TAG, "execute() >>> fail to map otaConfig to model")
                runOnUiThread {
                    listener.onCompletion(null)
                }
                return
            } else {
                // Integer division by 1000, so a run shorter than one second logs 0.
                Logger.i(TAG, "execute() >>> complete with time[${(System.currentTimeMillis() - start) / 1000}]s")
                runOnUiThread {
                    listener.onCompletion(remoteUpdateModel)
                }
                return
            }
        }
    }

    /**
     * 检查设备的实时版本号是否大于等于升级所需的最小版本号
     *
     * @param deviceFwVersion 设备的实时版本号
     * @param minFwVersion    升级所需的最小版本号
     */
    private fun matchFwMinVersion(deviceFwVersion: String?, minFwVersion: String?): Boolean {
        // 测试开关
        if (testMode) {
            // Test mode skips the comparison, so both mics count as matching.
            return true
        }

        // A config without a minimum version accepts any device version.
        if (minFwVersion.isNullOrBlank()) {
            return true
        }

        Logger.i(TAG, "matchFwMinVersion() >>> check meet min ver req. dev.fw[$deviceFwVersion] min.firmware[$minFwVersion]")

        return Tools.isGreaterOrEqual(deviceFwVersion, minFwVersion)
    }

    /**
     * 根据PID获取对应的Mic Ota信息
     */
    private fun partyConfigFlowFactory(pid: String) = pid.let { it ->
        flowOf(it)
            .filterNotBlank()
            .mapNotNull {
                // The wrapper is never null, so mapNotNull drops nothing here; a null config is
                // handled in execute.
                val wirelessMicOtaConfig = AppConfigurationUtils.getWirelessMicOtaConfig(it)
                OtaConfigWrapper(wirelessMicOtaConfig, null)
            }
    }

    /**
     * A blank pid emits nothing, which execute treats the same as a missing config.
     */
    private fun Flow<String>.filterNotBlank() = filterNot { it.isBlank() }

}
