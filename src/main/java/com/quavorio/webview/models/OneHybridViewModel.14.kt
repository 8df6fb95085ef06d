package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.GetLightInfoResponse
import com.quavorio.command.one.bean.GetSmartBtnConfigRsp
import com.quavorio.command.one.bean.Rear
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.command.one.bean.upnp.SodState
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.isDisconnected
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.JSHKPattern
import com.quavorio.webview.JSHKStudioLightInfo
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.launch

class OneHybridViewModel : ViewModel(), IHybridViewModel<
        OneBusiness,
        DefaultSppBusinessSession,
        OneBTDevice,
        OneRole,
        OneAuracastRole,
        DeviceItem,
        OneDevice
        > {

    // Read from device callbacks, which may run on other threads than the writer. @Volatile makes
    // each read see the latest write.
    @Volatile
    private var lastSetEQTs = 0L

    // Turns device callbacks into view model work and logs them.
    inner class OneDeviceListenerProxy : IOneDeviceListener {

        override fun onUpnpSetCastGroup(uuid: String, result: GetGroupInfo?) {
            super.onUpnpSetCastGroup(uuid, result)

            Logger.d(
                "OneHybridViewModel",
                "onUpnpSetCastGroup() >>> [${device.getUUID()}] [$uuid] [${device.wifiDevice?.deviceItem?.uuid}] $result"
            )
            // Only group updates for this device's own Wi-Fi uuid are handled. If wifiDevice or
            // deviceItem is null, the non-null uuid never matches and nothing is launched.
            if (uuid == device.wifiDevice?.deviceItem?.uuid) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    handleUpnpSetCastGroup(this@OneHybridViewModel)
                }
            }
        }

        override fun onSetCastGroup(success: Boolean) {
            super.onSetCastGroup(success)
            Logger.d("OneHybridViewModel", "onSetCastGroup() >>> [${device.getUUID()}]")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleSetCastGroup(this@OneHybridViewModel)
            }
        }

        override fun setMusicServiceOpened(isOpened: Boolean) {
            super.setMusicServiceOpened(isOpened)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleMusicServiceOpened(isOpened, this@OneHybridViewModel)
            }
        }

        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            Logger.d("OneHybridViewModel", "onGattStatusChanged status: $status")
            Logger.w("OneHybridViewModel", "onGattStatusChanged device: $device")
            Logger.w("OneHybridViewModel", "onGattStatusChanged isNetworkConnected: " +device.isNetworkConnected())

            // 如果设备连接了 Wi-Fi网络，则认为蓝牙不算断开，不再触发该回调
            if (status.isDisconnected && device.isNetworkConnected()) return

            // When gattConnectStatusListener is null, the status change is simply dropped.
            gattConnectStatusListener?.invoke(status, session)
        }

        override fun onDeviceInfo(rsp: GetDeviceInfoResponse) {
            // Nothing happens when the application instance is missing, or the response failed or
            // has no deviceInfo. The context is captured here so the handler gets a non-null
            // value.
            val context = WAApplication.me ?: return
            val deviceInfo = rsp.deviceInfo
            if (rsp.success() && deviceInfo != null) {
                viewModelScope.launch(DISPATCHER_DEFAULT) {
                    handleDeviceInfo(this@OneHybridViewModel, context)
                }
            }
        }

        override fun onGetGroupParameter(rsp: GetGroupParameterRsp) {
            super.onGetGroupParameter(rsp)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleGetGroupParameter(this@OneHybridViewModel)
            }
        }

        override fun onSpeakerRearNotify(rears: List<Rear>) {
            super.onSpeakerRearNotify(rears)
            Logger.i("OneHybridViewModel", "onSpeakerRearNotify() >>> [${device.getUUID()}] rear_speaker_status rears:$rears")
            // No dispatcher is given, so this runs on viewModelScope's own
            // Dispatchers.Main.immediate rather than DISPATCHER_FAST_MAIN.
            viewModelScope.launch {
                handleSpeakerRearNotify(this@OneHybridViewModel, rears)
            }
        }

        override fun onSurroundState(level: Int) {
            super.onSurroundState(level)
            Logger.i("OneHybridViewModel", "onSurroundState() >>> [${device.getUUID()}] rear_speaker_status level:$level")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleSurroundState(this@OneHybridViewModel, level)
            }
        }

        override fun onSodState(state: SodState) {
            super.onSodState(state)
            Logger.i("OneHybridViewModel", "onSodState() >>> [${device.getUUID()}] rear_speaker_status state:$state")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleSodState(this@OneHybridViewModel, state)
            }
        }

        /**
         * Logged only; rear volume reports start no handler.
         */
        override fun onRearSpeakerVolume(rsp: RearSpeakerVolumeResponse) {
            super.onRearSpeakerVolume(rsp)
            Logger.i("OneHybridViewModel", "onRearSpeakerVolume() >>> [${device.getUUID()}] rear_speaker_status rsp:$rsp")
        }

        override fun onGeneralConfigNotify(value: GeneralConfig) {
            viewModelScope.launch {
                handleGeneralConfigNotify(value, this@OneHybridViewModel)
            }
        }

        override fun onBatteryStatus(rsp: BatteryStatusResponse) {
            viewModelScope.launch {
                handleBatteryStatus(this@OneHybridViewModel)
            }
        }

        override fun onGetSmartBtnConfig(rsp: GetSmartBtnConfigRsp) {
            Logger.i("OneHybridViewModel", "onGetSmartBtnConfig() >>> [${device.getUUID()}] rsp:$rsp")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleSmartBtnConfig(this@OneHybridViewModel, rsp)
            }
        }

        override fun onC4aPermissionStatus(rsp: C4aPermissionStatusResponse) {
            Logger.i("OneHybridViewModel", "onC4aPermissionStatus() >>> [${device.getUUID()}] rsp:$rsp")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleC4aPermissionStatus(this@OneHybridViewModel)
            }
        }

        override fun onEQ(eqResponse: EQResponse) {
            // EQ reports are dropped whenever Tools.overThreshold(lastSetEQTs, 500L) is false.
            // onEQList uses the same 500L window, so change both together.
            val debounce = Tools.overThreshold(lastSetEQTs, 500L)
            Logger.d("OneHybridViewModel", "onEQ() >>> [${device.getUUID()}] debounce[$debounce] rsp:$eqResponse")
            if (!debounce) return
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleEQ(this@OneHybridViewModel, eqResponse)
            }
        }

        override fun onEQList(eqListResponse: EQListResponse) {
            val debounce = Tools.overThreshold(lastSetEQTs, 500L)
            Logger.d("OneHybridViewModel", "onEQList() >>> [${device.getUUID()}] debounce[$debounce] rsp:$eqListResponse")
            if (!debounce) return
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleEQList(this@OneHybridViewModel, eqListResponse)
            }
        }

        override fun onGetLightInfo(response: GetLightInfoResponse?) {
            super.onGetLightInfo(response)

            Logger.d("OneHybridViewModel", "LIGHT_INFO_RELATED onGetLightInfo() >>> [${device.getUUID()}] rsp:$response")

            // The whole light update is skipped while feature support is unknown.
            val support = device.featSupportExt?.featSupport ?: return

            response?.lightInfo?.let { lightInfo ->
                val enable = lightInfo.enable == "1"
                // lightElement is passed on only when support is explicitly true. A null or false
                // flag yields null.
                val lightLevel = lightInfo.lightElement.takeIf { support.isSupportLightElement == true }
                // Projection becomes null when unsupported; otherwise "1" maps to true and
                // anything else to false.
                val projectionLevel = lightInfo.projectionLight.takeIf { support.isProjectionLightSupport == true }?.let { it == "1" }
                // Patterns with a missing or non-numeric level fall back to 0, e.g. "3" gives 3
                // and "x" gives 0. The active pattern below keeps null instead.
                val patterns = lightInfo.supportList?.map { it.id to (it.level?.toIntOrNull() ?: 0) }?.toMutableList()
                val activePattern = lightInfo.activePattern?.let { it.id to it.level?.toIntOrNull() }
                val brightness = lightInfo.brightness?.toIntOrNull()
                val dynamicLevel = lightInfo.dynamicLevel?.toIntOrNull()
                // A non-numeric light element becomes null rather than 0.
                val jshkLevel = lightLevel?.toIntOrNull()

                val targetInfo = JSHKStudioLightInfo(
                    enable = enable,
                    activePattern = activePattern?.run {
                        JSHKPattern(first, second)
                    },
                    patterns = patterns?.map { e -> JSHKPattern(e.first, e.second) }?.toMutableList(),
                    brightness = brightness,
                    dynamicLevel = dynamicLevel,
                    level = jshkLevel,
                    isLightOnOffSwitchSupported = true,
                    projectionLightLevel = projectionLevel
                )

                Logger.d("OneHybridViewModel", "LIGHT_INFO_RELATED onGetLightInfo() >>> [${device.getUUID()}] targetInfo:$targetInfo")

                // The info is built on the callback thread; only the handler call moves to
                // DISPATCHER_FAST_MAIN.
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    handleLightInfo(this@OneHybridViewModel, targetInfo)
                }
            }
        }
    }
}
