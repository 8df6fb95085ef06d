/*
 * Holds one optional command string together with nullable payload slots, each typed to a
 * different response, notification or request bean; batteryList is the only slot that carries a
 * list rather than a single bean.
 */
package com.quavorio.command.one.bean.upnp

import com.quavorio.command.one.bean.AuraCastSqModelResponse
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.DiagnosisStatusResponse
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GetGroupCalibrationStateRsp
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.GroupDevicesChange
import com.quavorio.command.one.bean.NotifyDeviceAudioSourceResponse
import com.quavorio.command.one.bean.NotifyPersonalListeningMode
import com.quavorio.command.one.bean.NotifyRears
import com.quavorio.command.one.bean.NotifySoundscapeV2MusicState
import com.quavorio.command.one.bean.NotifySoundscapeV2Setting
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.one.bean.QSymphonyInfo
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.quavorio.command.one.bean.SetSmartModeRequest

/**
 * Every property defaults to null, so an instance can be built with only the fields that apply,
 * and readers must null-check each one. Only command is a val; the rest can be reassigned after
 * construction. As a data class, equals, hashCode, toString and copy cover all constructor
 * properties, so reassigning any var changes the hash. Do not do that while an instance sits in a
 * HashSet or serves as a HashMap key.
 */
data class PassString(
    val command: String? = null,
    var anchor: SetAnchorResult? = null,
    var battery: BatteryStatusResponse? = null,
    var batteryList: List<BatteryStatusResponse>? = null,
    var soundScapeV2State: GetSoundscapeV2StateResponse? = null,
    var generalConfig: GeneralConfig? = null,
    var diagnosisStatus: DiagnosisStatusResponse? = null,
    var groupInfo: GetGroupInfo? = null,
    var rears: NotifyRears? = null,
    var groupcalibrationState: GetGroupCalibrationStateRsp? = null,
    var soundscapeV2MusicState: NotifySoundscapeV2MusicState? = null,
    var auraCastSqStatus: AuraCastSqModelResponse? = null,
    var eqList: EQListResponse? = null,
    var eqResponse: EQResponse? = null,
    var soundscapeV2Setting: NotifySoundscapeV2Setting? = null,
    var notifyLightInfo: SetLightInfoRequest? = null,
    var groupDevicesChange: GroupDevicesChange? = null,
    var qSymphonyInfo: QSymphonyInfo? = null,
    var notifyDeviceAudioSource: NotifyDeviceAudioSourceResponse? = null,
    var notifySmartMode: SetSmartModeRequest? = null,
    var notifyPersonalListeningMode: NotifyPersonalListeningMode? = null,
    var notifyProdSetting:ProdSettingResponse? = null,
)
