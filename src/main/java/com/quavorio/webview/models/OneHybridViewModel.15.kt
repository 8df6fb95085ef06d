package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.GetDeviceAudioSourceListResponse
import com.quavorio.command.one.bean.GetSmartModeRsp
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.convertDeviceAudioSourceValue
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.BeanMap
import com.quavorio.webview.JsSoundbarFeature
import com.galsaza.utils.GsonUtil
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.launch

class OneHybridViewModel :
    ViewModel(),
    IHybridViewModel<
            OneBusiness,
            DefaultSppBusinessSession,
            OneBTDevice,
            OneRole,
            OneAuracastRole,
            DeviceItem,
            OneDevice
            > {
    private val TAG = "OneHybridViewModel"


    // UI STATE
    /**
     * View-model state, refreshed by the device listener callbacks.
     */
    private lateinit var uiState: UiState

    /**
     * Listens to ONE device notifications and forwards light, audio source,
     * smart mode and product setting updates to the view model.
     */
    inner class OneDeviceListenerProxy : IOneDeviceListener {

        override fun onNotifyLightInfo(response: SetLightInfoRequest?) {
            super.onNotifyLightInfo(response)
            Logger.d(TAG, "LIGHT_INFO_RELATED onNotifyLightInfo() >>> [${device.uuid}] rsp:$response")
            response?.let { rsp ->
                device.lightInfoExt?.lightInfo?.apply {
                    // Only fields present in the notification overwrite the cached light info.
                    // Absent fields keep their previous values.
                    rsp.enable?.let { enable = it }
                    rsp.activePattern?.let { ocPattern ->
                        activePattern = ocPattern
                        // The supported pattern with the same id takes the new level, so the list
                        // matches the active pattern. If no id matches, the list is left as it is.
                        device.lightInfoExt?.lightInfo?.supportList
                            ?.firstOrNull { supportedPattern ->
                                supportedPattern.id == ocPattern.id
                            }
                            ?.let { supportedPattern -> supportedPattern.level = ocPattern.level }
                    }
                    rsp.brightness?.let { brightness = it }
                    rsp.dynamicLevel?.let { dynamicLevel = it }
                    rsp.lightElement?.let { lightElement = it }
                    rsp.projectionLight?.let { projectionLight = it }
                }
                Logger.d(TAG, "LIGHT_INFO_RELATED onNotifyLightInfo() >>> [${device.uuid}] lightInfo:${device.lightInfoExt?.lightInfo}")
                // This runs even when the cached light info is null and none of the fields above
                // were applied.
                val targetInfo = BeanMap.collectStudioLightInfo(device)
                targetInfo?.let { studioInfo ->
                    Logger.d(TAG, "LIGHT_INFO_RELATED onNotifyLightInfo() >>> uuid[${device.uuid}] targetInfo:${GsonUtil.parseBeanToJson(studioInfo)}")
                    Logger.d(TAG, "LIGHT_INFO_RELATED onNotifyLightInfo() >>> [${device.uuid}] targetInfo:$studioInfo")
                    // Posted on DISPATCHER_FAST_MAIN in viewModelScope, so forwards still pending
                    // when the view model is cleared are dropped.
                    viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                        onNotifyLightInfoMain(this@OneHybridViewModel, studioInfo)
                    }
                }

            }
        }

        override fun onGetDeviceAudioSourceList(response: GetDeviceAudioSourceListResponse?) {
            super.onGetDeviceAudioSourceList(response)
            Logger.d(TAG, "AUDIO_SOURCE onGetDeviceAudioSourceList() >>> uuid[${device.uuid}] response:$response")
            response?.audioSourceInfo?.let {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    onGetDeviceAudioSourceListMain(this@OneHybridViewModel, it)
                }
            }
        }

        override fun onMediumSource(source: String?) {
            super.onMediumSource(source)
            Logger.d(TAG, "AUDIO_SOURCE onMediumSource() >>> uuid[${device.uuid}] source:$source")
            source?.let {
                // apply returns the cached info, so the JS update runs only when that info exists.
                // It is mapped after activeSource is updated.
                device.deviceAudioSourceExt?.deviceAudioSourceInfo?.apply {
                    activeSource = it.convertDeviceAudioSourceValue()
                }?.let { audioSourceInfo ->
                    val jsAudioSourceInfo = BeanMap.toJsAudioSourceInfo(audioSourceInfo)
                    viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                        onMediumSourceMain(this@OneHybridViewModel, jsAudioSourceInfo)
                    }
                }
            }
        }

        override fun onGetSmartMode(response: GetSmartModeRsp) {
            super.onGetSmartMode(response)
            // js event
            Logger.d(TAG, "SMART_MODE onGetSmartMode() >>> [${device.uuid}] rsp:$response")
            // Zero entries are dropped from the supported modes, so [0, 1, 2] becomes [1, 2]. A
            // null list stays null and is passed on as null.
            val manualModes = response.supportManualModes?.filter { it != 0 }
            val jsFeature = uiState.jsSoundbarFeature.copy(
                smartMode = JsSoundbarFeature.SmartMode(
                    enable = response.autoModeSwitch == 1 || response.isOn,
                    activeMode = response.manualMode,
                    supportedModes = manualModes
                )
            )
            // uiState is written before the launch, so later notifications build on this smart
            // mode. Only smartMode is replaced; the other soundbar feature fields carry over.
            // Reading uiState before it is assigned throws.
            uiState = uiState.copy(
                jsSoundbarFeature = jsFeature
            )
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onGetSmartModeMain(this@OneHybridViewModel, jsFeature)
            }
        }

        override fun onNotifySmartMode(response: SetSmartModeRequest) {
            super.onNotifySmartMode(response)
            // js event
            Logger.d(TAG, "SMART_MODE onNotifySmartMode() >>> [${device.uuid}] rsp:$response")
            val jsFeature = uiState.jsSoundbarFeature.copy(
                smartMode = JsSoundbarFeature.SmartMode(
                    enable = response.autoModeSwitch == 1 || response.status == "on",
                    activeMode = response.manualMode,
                    supportedModes = device.smartModeInfoExt?.smartModeInfo?.supportManualModes
                )
            )
            uiState = uiState.copy(
                jsSoundbarFeature = jsFeature
            )
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                onNotifySmartModeMain(this@OneHybridViewModel, jsFeature)
            }
        }

        override fun notifyProdSetting(response: ProdSettingResponse<String, String>?) {
            super.notifyProdSetting(response)
            // js notify
            Logger.d(TAG, "notifyProdSetting() >>> [${device.uuid}] response:$response")
            // Forwarded even when response is null, unlike the other callbacks.
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                notifyProdSettingMain(response, this@OneHybridViewModel)
            }
        }
    }

}
