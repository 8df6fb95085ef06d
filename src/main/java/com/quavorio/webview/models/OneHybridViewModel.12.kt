package com.quavorio.webview.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.one.bean.Pattern
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.isSupportAudioSourceSwitch
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.moment.EnumMoment
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.BeanMap
import com.quavorio.webview.JSHKStudioLightInfo
import com.quavorio.webview.MomentStatus
import com.quavorio.webview.OTAStatus
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.utils.CoroutineClickDebouncer
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class OneHybridViewModel(override val device: OneDevice) : ViewModel(),
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {

    private val debouncer = CoroutineClickDebouncer(1500)

    private val _networkCardVisible = MutableLiveData<Boolean>()

    private var sESSID: String? = null
    @Volatile
    private var sESSIDRestoreFlag = false
    /**
     * Reads the cached ESSID at most once per view model. The flag is set before the IO read, so a
     * call made while that read is running returns the still-null value. A null result from the
     * cache is also kept and never retried.
     */
    private suspend fun eSSIDFromCache(): String? {
        return if (sESSIDRestoreFlag) {
            sESSID
        } else {
            sESSIDRestoreFlag = true
            val deviceCache = withContext(DISPATCHER_IO) {
                WAApplication.me?.let { me ->
                    device.getUUID()?.let { udn ->
                        LocalCacheAdapter.getTargetDeviceCache(me, udn)
                    }
                }
            }
            sESSID = deviceCache?.let {
                LocalCacheAdapter.toDecryptedIfNeed(it.essid, it.isEncrypted())
            }
            sESSID
        }
    }

    internal fun refreshNetworkCardViewStyle() {
        // The network card is visible exactly when the device is not online over Wi-Fi.
        _networkCardVisible.value = !device.isWiFiOnline()
    }

    private fun handleEnterSetupNetwork(callback: SendEventCallback) {
        sendEvent(OHVMEvent.EnterWiFiSetupFlow)
        callback("0", null, null)
    }

    private fun handleGetMomentStatus(callback: SendEventCallback) {
        val activeSoundscapeId = device.getActiveSoundscapeId()
        val momentStatus = activeSoundscapeId.toMomentStatus()
        Logger.d(TAG, "handleGetMomentStatus() >>> activeId[$activeSoundscapeId] status[$momentStatus]")
        callback("0", null, JSONObject(GsonUtil.parseBeanToJson(momentStatus)))
    }

    internal fun refreshMoment(id: Int? = null) {
        // An explicit id wins over the device's active soundscape id.
        val activeSoundscapeId = id ?: device.getActiveSoundscapeId()
        val momentStatus = activeSoundscapeId.toMomentStatus()
        Logger.d(TAG, "refreshMoment() >>> activeId[$activeSoundscapeId] status[$momentStatus]")
        notifyMomentStatus(momentStatus)
    }

    /**
     * Playlist moments show musicId unless it is null or blank, falling back to the playlist
     * display name. An id with no EnumMoment match yields a null text.
     */
    private fun Int?.toMomentStatus(): MomentStatus {
        val txt = when (val moment = EnumMoment.fromValue(this)) {
            EnumMoment.MOMENT_PLAYLIST -> {
                musicId.value?.ifBlank {
                    WAApplication.me.getString(EnumMoment.MOMENT_PLAYLIST.displayNameStringRes)
                } ?: WAApplication.me.getString(EnumMoment.MOMENT_PLAYLIST.displayNameStringRes)
            }
            else -> {
                moment?.displayNameStringRes?.let { WAApplication.me.mAppLanguageContext.getString(it) }
            }
        }
        return MomentStatus(txt)
    }

    private fun checkOtaStatus() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // Reports "no OTA" first so an earlier status is not left showing. If the fetch
            // returns null, that false status stays.
            notifyOtaStatus(OTAStatus(false))
            val status = fetchOTAStatus(device)
            status?.also { notifyOtaStatus(it) }
        }
    }

    private fun updateMusicList(item: AlarmContextItem) {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            updateMusicListJob(item, this@OneHybridViewModel)
        }
    }

    // <editor-fold defaultstate="collapsed" desc="LightInfo">
    private fun handleGetHKStudioLightInfo(callback: SendEventCallback) {
        Logger.d(TAG, "LIGHT_INFO_RELATED handleGet() >>> uuid[${device.getUUID()}] lightInfoExt:${device.getLightInfoExt()}")
        val targetInfo = BeanMap.collectStudioLightInfo(device)
        // With no collected info the callback is never invoked. The refresh below still runs
        // either way.
        if (targetInfo != null) {
            Logger.d(TAG, "LIGHT_INFO_RELATED handleGet() >>> uuid[${device.getUUID()}] targetInfo:${GsonUtil.parseBeanToJson(targetInfo)}")
            callback("0", null, JSONObject(GsonUtil.parseBeanToJson(targetInfo)))
        }
        // refresh proactively.
        device.getLightInfo()
    }

    private fun handleSetHKStudioLightInfo(data: JsonObject?, callback: SendEventCallback) {
        Logger.d(TAG, "LIGHT_INFO_RELATED handleSet() >>> uuid[${device.getUUID()}] data:$data")
        if (data != null) {
            val lightInfo = GsonUtil.parseJsonToBean(data.toString(), JSHKStudioLightInfo::class.java)
            Logger.d(TAG, "LIGHT_INFO_RELATED handleSet() >>> uuid[${device.getUUID()}] lightInfo:$lightInfo")
            if (lightInfo != null) {
                // Booleans are sent to the device as "1"/"0" strings; a null field is left out of
                // the request and the local copy.
                val enable = lightInfo.getEnable()?.let { if (it) "1" else "0" }
                val activePattern = lightInfo.getActivePattern()?.let { Pattern(it.getId(), it.getLevel()?.toString()) }
                val brightness = lightInfo.getBrightness()?.toString()
                val dynamicLevel = lightInfo.getDynamicLevel()?.toString()
                val lightElement = lightInfo.getLightElement()?.toString()
                val projectionLightingStatus = lightInfo.getProjectionLightingStatus()?.let { if (it) "1" else "0" }
                val setLightInfoRequest = SetLightInfoRequest(
                    enable, activePattern, brightness, dynamicLevel, lightElement, projectionLightingStatus
                )
                // The local light info is updated before the request goes out, so a following get
                // reflects the new values even before the device replies.
                if (enable != null) {
                    device.getLightInfoExt()?.getLightInfo()?.setEnable(enable)
                }
                if (activePattern != null) {
                    device.getLightInfoExt()?.getLightInfo()?.setActivePattern(activePattern)
                    // The chosen level is also copied into the matching supportList entry, so that
                    // pattern keeps its level when it is listed again.
                    device.getLightInfoExt()?.getLightInfo()
                        ?.getSupportList()?.firstOrNull { it.getId() == activePattern.getId() }
                        ?.setLevel(activePattern.getLevel())
                }
                if (brightness != null) {
                    device.getLightInfoExt()?.getLightInfo()?.setBrightness(brightness)
                }
                if (dynamicLevel != null) {
                    device.getLightInfoExt()?.getLightInfo()?.setDynamicLevel(dynamicLevel)
                }
                if (lightElement != null) {
                    device.getLightInfoExt()?.getLightInfo()?.setLightElement(lightElement)
                }
                if (projectionLightingStatus != null) {
                    device.getLightInfoExt()?.getLightInfo()?.setProjectionLight(projectionLightingStatus)
                }
                val resetPatternColorId = lightInfo.getResetPatternColorId()
                if (resetPatternColorId != null) {
                    device.resetLightPatternColor(resetPatternColorId)
                }
                val wandEffect = lightInfo.getSetLightWandEffect()
                if (wandEffect != null) {
                    device.setLightWandEffect(wandEffect.toInt())
                }
                Logger.d(TAG, "LIGHT_INFO_RELATED handleSet() >>> uuid[${device.getUUID()}] setLightInfoRequest:$setLightInfoRequest")
                // Only the six request fields decide whether setLightInfo is sent. A message
                // carrying only a reset colour id or wand effect sends those directly and skips
                // the debouncer.
                if (listOf(enable, activePattern, brightness, dynamicLevel, lightElement, projectionLightingStatus).any { it != null }) {
                    debouncer.onClick { device.setLightInfo(setLightInfoRequest) }
                }
            }
            // Replies "0" even when the payload fails to parse into a light info. "-1" is only for
            // a missing payload.
            callback("0", null, null)
        } else {
            callback("-1", null, null)
        }
    }

    private suspend fun handleGetDeviceAudioSource(callback: SendEventCallback) {
        Logger.d(TAG, "AUDIO_SOURCE handleGet() >>> uuid[${device.getUUID()}] deviceAudioSourceExt:${device.getDeviceAudioSourceExt()}")
        Logger.i(TAG, "AUDIO_SOURCE handleGet() >>> uuid[${device.getUUID()}] isSupportAudioSourceSwitch:${isSupportAudioSourceSwitch(device)}")
        val targetInfo = BeanMap.collectAudioSourceInfo(device)
        if (targetInfo != null) {
            Logger.d(TAG, "AUDIO_SOURCE handleGet() >>> uuid[${device.getUUID()}] targetInfo:${GsonUtil.parseBeanToJson(targetInfo)}")
            callback("0", null, JSONObject(GsonUtil.parseBeanToJson(targetInfo)))
        }
        // Falls back to getFeatureSupport when the device has no cached feature-support extension.
        val featureSupport = device.getFeatSupportExt()?.getFeatSupport() ?: getFeatureSupport(device)
        val pid = device.getPid() ?: return
        val configuration = AppConfigurationUtils.getModelConfig(pid)
        val capability = configuration?.getCapability() ?: return
        // The source list is fetched only when the device reports the switch feature and the model
        // configuration lists AudioSource. A missing pid or configuration ends here silently.
        if (featureSupport.isSupportAudioSourceSwitch() && capability.contains(ProductFeature.AudioSource)) {
            device.getDeviceAudioSourceList()
        }
    }
    // </editor-fold>
}
