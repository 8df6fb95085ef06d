package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.one.bean.GetGroupDevicesFlagRsp
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.GetSmartModeRsp
import com.quavorio.command.one.bean.GroupDevicesChangeItem
import com.quavorio.command.one.bean.Rear
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.JsSoundbarFeature
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.launch

class OneCommanderGroupHybridViewModel : ViewModel(),
    IHybridViewModel<
        OneBusiness, DefaultSppBusinessSession,
        OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice
        > {

    companion object {
        private const val TAG = "OneCommanderGroupHybridViewModel"
    }

    // Must be assigned before any smart mode callback arrives, because onGetSmartMode reads it and
    // would throw while it is still unset.
    lateinit var uiState: UiState

    // Inner so each callback can reach getDevice(), uiState and viewModelScope. Work launched here
    // is cancelled once the ViewModel is cleared.
    inner class OneDeviceListenerProxy : IOneDeviceListener {
        override fun onUpnpNotifyGroupDevicesChange(uuid: String, result: GroupDevicesChangeItem?) {
            val deviceUuid = getDevice().uuid
            val rDeviceUuid = getDevice().wifiDevice?.deviceItem?.uuid
            Logger.d(TAG, "onUpnpNotifyGroupDevicesChange() >>> [$deviceUuid] [$uuid] [$rDeviceUuid] $result")
            super.onUpnpNotifyGroupDevicesChange(uuid, result)
            // Callbacks for other speakers are dropped. The match is on the Wi-Fi device item's
            // uuid, not on getDevice().uuid, and a missing Wi-Fi device never matches.
            if (uuid != getDevice().wifiDevice?.deviceItem?.uuid) return
            viewModelScope.launch {
                handleUpnpNotifyGroupDevicesChange(result, this@OneCommanderGroupHybridViewModel)
            }
        }

        override fun onUpnpSetCastGroup(uuid: String, result: GetGroupInfo?) {
            super.onUpnpSetCastGroup(uuid, result)
            val deviceUuid = getDevice().uuid
            val rDeviceUuid = getDevice().wifiDevice?.deviceItem?.uuid
            Logger.d(TAG, "onUpnpSetCastGroup() >>> [$deviceUuid] [$uuid] [$rDeviceUuid] $result")
            // Same filter as the group-change notification: only the Wi-Fi device item's uuid
            // counts.
            if (uuid != getDevice().wifiDevice?.deviceItem?.uuid) return
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                handleUpnpSetCastGroup(this@OneCommanderGroupHybridViewModel)
            }
        }

        override fun onSetCastGroup(success: Boolean) {
            super.onSetCastGroup(success)
            val deviceUuid = getDevice().uuid
            Logger.d(TAG, "onSetCastGroup() >>> [${deviceUuid}]")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                handleSetCastGroup(this@OneCommanderGroupHybridViewModel)
            }
        }

        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            // With no listener set, GATT status changes are dropped.
            gattConnectStatusListener?.invoke(status, session)
        }

        override fun onDeviceInfo(rsp: GetDeviceInfoResponse) {
            // Without the application instance, device info is ignored rather than handled later.
            val application = WAApplication.me ?: return
            val deviceInfo = rsp.deviceInfo
            // Only a successful response that carries device info is handled.
            if (rsp.success() && deviceInfo != null) {
                viewModelScope.launch(DISPATCHER_DEFAULT) {
                    handleDeviceInfo(this@OneCommanderGroupHybridViewModel, application)
                }
            }
        }

        override fun onGetGroupParameter(rsp: GetGroupParameterRsp) {
            super.onGetGroupParameter(rsp)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                handleGetGroupParameter(this@OneCommanderGroupHybridViewModel)
            }
        }

        override fun onSpeakerRearNotify(rears: List<Rear>) {
            Logger.d(TAG, "onSpeakerRearNotify() >>> [${getDevice().uuid}] rsp:$rears")
            super.onSpeakerRearNotify(rears)
            viewModelScope.launch {
                handleSpeakerRearNotify(this@OneCommanderGroupHybridViewModel, rears)
            }
        }

        override fun onBatteryStatus(rsp: BatteryStatusResponse) {
            viewModelScope.launch {
                handleBatteryStatus(this@OneCommanderGroupHybridViewModel)
            }
        }

        override fun onC4aPermissionStatus(rsp: C4aPermissionStatusResponse) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                handleC4aPermissionStatus(this@OneCommanderGroupHybridViewModel)
            }
        }

        override fun onEQ(eqResponse: EQResponse) {
            Logger.d(TAG, "onEQ() >>> [${getDevice().uuid}] rsp:$eqResponse")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                handleEQ(this@OneCommanderGroupHybridViewModel, eqResponse)
            }
        }

        override fun onEQList(eqListResponse: EQListResponse) {
            Logger.d(TAG, "onEQList() >>> [${getDevice().uuid}] rsp:$eqListResponse")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                handleEQList(this@OneCommanderGroupHybridViewModel, eqListResponse)
            }
        }

        override fun onGroupDeviceFlag(rsp: GetGroupDevicesFlagRsp) {
            Logger.d(TAG, "onGroupDeviceFlag() >>> $rsp")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) { // Main
                // The proxy is passed too, so the handler can use this listener.
                handleGroupDeviceFlag(rsp, this@OneDeviceListenerProxy, this@OneCommanderGroupHybridViewModel)
            }
        }

        override fun onGetSmartMode(response: GetSmartModeRsp) {
            super.onGetSmartMode(response)
            Logger.d(TAG, "SMART_MODE onGetSmartMode() >>> [${getDevice().uuid}] rsp:$response")
            // Mode 0 is removed from the supported list. A null list stays null, and [0, 1, 2]
            // becomes [1, 2].
            val manualModes = response.supportManualModes?.filter { it != 0 }
            val autoModeSnitch = response.autoModeSwitch
            // Supported when the auto switch is exactly 1 or the response reports on. Switch 0 (or
            // null) with isOn() false gives false.
            val smartMode = JsSoundbarFeature.SmartMode(
                isSupport = (autoModeSnitch != null && autoModeSnitch == 1) || response.isOn(),
                manualMode = response.manualMode,
                supportManualModes = manualModes
            )
            // uiState is updated on the callback thread before the launch, so the handler and
            // later reads see the new smart mode. The handler also gets the same copy.
            val newJsSoundbarFeature = uiState.jsSoundbarFeature.copy(smartMode = smartMode)
            uiState = uiState.copy(jsSoundbarFeature = newJsSoundbarFeature)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                handleGetSmartMode(this@OneCommanderGroupHybridViewModel, newJsSoundbarFeature)
            }
        }
    }

}
