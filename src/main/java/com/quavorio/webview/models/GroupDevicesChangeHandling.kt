/*
 * Applies a group-devices change notification to the view model, with each payload section that is
 * present triggering its own update in a fixed order. Rear speaker data refreshes device info,
 * replaces rearListCache and updates the soundbar feature. Surround levels, the EQ list and
 * product settings are forwarded. Smart mode rebuilds uiState and pushes the feature on
 * DISPATCHER_FAST_MAIN.
 */
package com.quavorio.webview.models

import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.GroupDevicesChangeItem
import com.quavorio.command.one.bean.ProdSetting
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.JsSoundbarFeature
import kotlinx.coroutines.launch

/**
 * A null result or payload skips every branch, and absent sections are simply skipped.
 */
internal suspend fun OneCommanderGroupHybridViewModel.handleGroupDevicesChange(result: GroupDevicesChangeItem?) {
    result?.payload?.rearSpeakerStatus?.rears?.let { rearSpeaker ->
        // 凡是有rearSpeakerStatus数据过来，就主动刷新设备信息
        notifyDeviceInfo()
        // 更新后置设备缓存为Group的最新信息
        rearListCache = rearSpeaker
        updateJsSoundbarFeature(rearSpeaker)
    }
    // A surround level can come from both surroundState and surroundInfo; when both are present,
    // the surroundInfo value is applied last.
    result?.payload?.surroundState?.level?.let {
        updateJsSoundbarFeatureBySurroundLevel(level = it)
    }
    result?.payload?.eqList?.let { eqList ->
        syncNotifyEQInfo(eqListResponse = eqList)
    }
    result?.payload?.prodSetting?.let { prodSetting ->
        if (prodSetting.containsKey(ProdSetting.FlexListening.value)) {
            notifyBroadcastingByUpnp(prodSetting = prodSetting)
        }
        if (prodSetting.containsKey(ProdSetting.PureVoice.value)) {
            updateJsSoundbarFeatureByPureVoice(prodSetting.isPureVoiceOn())
        }
    }
    result?.payload?.surroundInfo?.surroundLevel?.let {
        updateJsSoundbarFeatureBySurroundLevel(it)
    }
    result?.payload?.smartMode?.let { smartMode ->
        Logger.d(
            "OneCommanderGroupHybridViewModel",
            "SMART_MODE onUpnpNotifyGroupDevicesChange() >>> [${device.uuid}] smartMode:$smartMode"
        )
        // Smart Mode On Or Off
        // AutoModeSwitch = 1 或 status 为 "on" 时，视作开启。
        val isSmartModeOn: Boolean = if (
            smartMode.autoModeSwitch?.let { it == 1 } == true || smartMode.status == "on"
        ) {
            // For example, autoModeSwitch 0 with status "on" gives true, while a null
            // autoModeSwitch with status "off" gives false.
            true
        } else {
            false
        }
        val smartModeManual = smartMode.manualMode
        val smartModeSupportAutoModes =
            device.smartModeInfoExt?.smartModeInfo?.supportManualModes // 仅用于给出当前手动支持的模式，并不会影响自动切换的判断
        val smartModeSetting = JsSoundbarFeature.SmartMode(
            isSmartModeOn,
            smartModeManual,
            smartModeSupportAutoModes
        )

        // Only smartMode changes; every other soundbar feature field is copied from the current
        // uiState.
        val updatedFeature =
            uiState.jsSoundbarFeature.copy(
                smartMode = smartModeSetting
            )
        val updatedUiState = uiState.copy(
            jsSoundbarFeature = updatedFeature
        )
        // uiState is replaced before the launch, so the new smart mode is already in state when
        // the notification runs.
        uiState = updatedUiState
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // The captured updatedFeature is sent, not whatever uiState holds when the coroutine
            // runs.
            notifySoundbarFeature(updatedFeature)
        }
    }
}
