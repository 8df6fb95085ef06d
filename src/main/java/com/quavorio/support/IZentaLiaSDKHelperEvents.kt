/*
 * Declares callbacks for device notifications and player events, each with an empty default body,
 * so an implementer overrides only the ones it handles. Most callbacks take the device uuid first,
 * followed by a parsed payload. A few take it second, and playbackActionEvent,
 * setMusicServiceOpened, serviceStatusEvent and logTimerEvent take no uuid.
 */
package com.quavorio.support

import com.quavorio.command.one.bean.AuraCastSqModelResponse
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.Calibration
import com.quavorio.command.one.bean.DiagnosisStatusResponse
import com.quavorio.command.one.bean.GetGroupCalibrationStateRsp
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.GroupDevicesChangeItem
import com.quavorio.command.one.bean.NotifySoundscapeV2MusicState
import com.quavorio.command.one.bean.NotifySoundscapeV2Setting
import com.quavorio.command.one.bean.OtaStatus
import com.quavorio.command.one.bean.QSymphonyInfo
import com.quavorio.command.one.bean.upnp.SetAnchorResult
import com.quavorio.command.one.bean.upnp.SodState
import com.quavorio.command.one.bean.upnp.TvStreamInfo
import com.galsaza.model.DataFragInfo

interface IZentaLiaSDKHelperEvents {

    /**
     * info is nullable, so an override must check it before reading its fields.
     */
    fun notifyQSymphonyInfo(uuid: String, info: QSymphonyInfo?) {}

    fun onUpnpSetCastGroup(uuid: String, result: GetGroupInfo?) {}

    fun onUpnpTvStreamInfo(uuid: String, info: TvStreamInfo) {}

    fun onUpnpSetAnchorResult(uuid: String, result: SetAnchorResult) {}

    fun onUpnpSurroundState(uuid: String, level: Int) {}

    fun onUpnpAudioSync(uuid: String, level: Int) {}

    fun onUpnpBatteryStatus(uuid: String, status: BatteryStatusResponse) {}

    /**
     * The argument order differs from most callbacks here: the seconds come first, then a uuid
     * that may be null.
     */
    fun updateSleepTimerEvent(remainSecs: Int, uuid: String?) {}

    fun onUpnpCalibrationState(uuid: String, calibration: Calibration) {}

    /**
     * result is nullable here, as it is in onUpnpSetCastGroup.
     */
    fun onUpnpNotifyGroupDevicesChange(uuid: String, result: GroupDevicesChangeItem?) {}

    fun onUpnpNotifyGroupCalibrationState(uuid: String, rsp: GetGroupCalibrationStateRsp) {}

    fun onSoundscapeV2Setting(uuid: String, setting: NotifySoundscapeV2Setting) {}

    fun onUpnpSoundscapeV2State(uuid: String, rsp: GetSoundscapeV2StateResponse) {}

    fun onUpnpSoundscapeV2MusicState(uuid: String, state: NotifySoundscapeV2MusicState) {}

    fun onUpnpOtaStatus(uuid: String, status: OtaStatus) {}

    fun onDiagnosisStatus(uuid: String, rsp: DiagnosisStatusResponse) {}

    fun onUpnpAuraCastSqStatus(uuid: String, state: AuraCastSqModelResponse) {}

    fun onUpnpSodState(uuid: String, sodState: SodState) {}

    /**
     * Receives the notify body as a raw string rather than a parsed bean, with the uuid second.
     */
    fun receivedUPNPNotify(body: String, uuid: String) {}

    /**
     * As in receivedUPNPNotify, the content string comes before the uuid.
     */
    fun updateRemoteControlInfo(content: String, uuid: String) {}

    fun playbackActionEvent(action: String) {}

    /**
     * Same signature as the abstract member in IZentaLiaSDKHelperNonEvents. A class implementing
     * both interfaces must override it explicitly.
     */
    fun setMusicServiceOpened(isOpened: Boolean) {}

    fun serviceStatusEvent(isAdd: Boolean) {}

    /**
     * dataInfo may be null, unlike the non-null payloads of most uuid callbacks.
     */
    fun logTimerEvent(dataInfo: DataFragInfo?, timer: Int) {}
}
