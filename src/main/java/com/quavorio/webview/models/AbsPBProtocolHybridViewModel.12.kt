package com.quavorio.webview.models

import android.app.Dialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.btstereopair.BTStereoPairActivity
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.blockGetPlayerStatusWithTimeout
import com.quavorio.connect.isGen2
import com.quavorio.connect.isSupportInstantPair
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.control.GroupRenameActivity
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.multichannel.UngroupDialog
import com.quavorio.music.Tools
import com.quavorio.music.player.getPlayerTitle
import com.quavorio.music.player.toEnumInputSource
import com.quavorio.partybox.EnumTwsMode
import com.quavorio.partybox.PartyBoxTwsActivity
import com.quavorio.portalActivity
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.AirTouchGroupStatus
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JSBassboostInfo
import com.quavorio.webview.PlayInfo
import com.quavorio.webview.repository.CustomEQRepository
import com.quavorio.webview.toJsBassBoostInfo
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Base for PartyBox hybrid pages. Every handler answers the page through its callback with "0" for
 * success or "-1" for failure, plus an optional JSON payload.
 */
abstract class AbsPBProtocolHybridViewModel : ViewModel(),
    IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    private var mUngroupDialog: Dialog? = null

    private var lastAudioSource: AudioSource? = null

    private var customEQRepository: CustomEQRepository? = null

    private suspend fun handleSetEQ(
        data: JsonObject, callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit,
        activity: DeviceControlHybridActivity
    ) {
        val device = getDevice() ?: run {
            Logger.w("AbsPBHybridViewModel", "handleSetEQ() >>> missing device")
            return callback("-1", null, null)
        }
        // The repository reports the result itself. No payload is returned for this call.
        customEQRepository?.setEQSetting(activity, device, "AbsPBHybridViewModel", data) { code, msg ->
            callback(code, msg, null)
        }
    }

    private fun handleGetBassBoostInfo(
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = getDevice() ?: run {
            Logger.w("AbsPBHybridViewModel", "handleGetBassBoostInfo() >>> missing device")
            return callback("-1", null, null)
        }
        // The page is notified first. The callback then runs in a later coroutine and reads the
        // value again.
        notifyBassBoostInfo(device.bassBoost.value.toJsBassBoostInfo())
        viewModelScope.launch {
            val info = device.bassBoost.value.toJsBassBoostInfo()
            callback("0", null, JSONObject(GsonUtil.parseBeanToJson(info)))
        }
    }

    private fun handleSetIntoNormalGroup(
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = getDevice() ?: run {
            Logger.w("AbsPBHybridViewModel", "handleSetIntoNormalGroup() >>> missing device")
            return callback("-1", null, null)
        }
        if (!device.isSupportInstantPair()) return
        val status = com.quavorio.discover.info.AirTouchGroupStatus.NOT_IN_AIR_TOUCH_GROUP
        Logger.d(
            "AbsPBHybridViewModel",
            "handleSetIntoNormalGroup() >>> setAirTouchGroupStatus: " +
                    "${status.value} ${status.statusName} "
        )
        device.setAirTouchGroupStatus(device.getBLEProtocol(), status)
        notifyAirTouchGroupStatus(AirTouchGroupStatus(status.value))
        callback("0", null, null)
    }

    private fun handleGetAirTouchStatus(
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = getDevice() ?: run {
            Logger.w("AbsPBHybridViewModel", "handleGetAirTouchStatus() >>> missing device")
            return callback("-1", null, null)
        }
        if (!device.isSupportInstantPair()) return
        notifyAirTouchGroupStatus(AirTouchGroupStatus(device.airTouchGroupStatus.value))
        viewModelScope.launch {
            val status = AirTouchGroupStatus(device.airTouchGroupStatus.value)
            callback("0", null, JSONObject(GsonUtil.parseBeanToJson(status)))
        }
    }

    private fun handleSetBassBoostInfo(
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit,
        data: JsonObject
    ) {
        val device = getDevice() ?: run {
            Logger.w("AbsPBHybridViewModel", "handleSetBassBoostInfo() >>> missing device")
            return callback("-1", null, null)
        }

        val info = GsonUtil.parseJsonToBean(data.toString(), JSBassboostInfo::class.java) ?: kotlin.run {
            Logger.w("AbsPBHybridViewModel", "handleSetBassBoostInfo() >>> fail to unmarshall to JSBassboostInfo:\n$data")
            return callback("-1", null, null)
        }

        // Mapping happens before launching, so a parse failure is answered immediately with "-1".
        val bassBoostSetting = info.toPartyBoxConfig().also {
            Logger.d("AbsPBHybridViewModel",
                "handleSetBassBoostInfo() >>> raw:$data\nafter map:${it.name}"
            )
        }

        // The value is written first, then the page is notified, then the call is answered, in
        // that order.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.setBassBoost(device.getBLEProtocol(), bassBoostSetting)
            notifyBassBoostInfo(bassBoostSetting.toJsBassBoostInfo())
            callback("0", null, null)
        }
    }

    private suspend fun handleGetPlayInfo(
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = getDevice() ?: run {
            Logger.w("AbsPBHybridViewModel", "handleGetPlayInfo() >>> missing device")
            return callback("-1", null, null)
        }

        // The player status is fetched before the snapshot, so the play info reflects the device's
        // latest state.
        device.apply {
            blockGetPlayerStatusWithTimeout(getBLEProtocol())
        }

        val playInfo = device.toPlayOrRadioInfo()
        Logger.d("AbsPBHybridViewModel", "handleGetPlayInfo() >>> $playInfo")
        callback("0", null, JSONObject(GsonUtil.parseBeanToJson(playInfo)))
    }

    /**
     * Radio-style devices report radio titles and play state instead of the track fields.
     */
    fun PartyBoxDevice.toPlayOrRadioInfo() = if (Tools.isRadioStyle(this)) {
        toRadioInfo()
    } else {
        toPlayInfo()
    }


    private fun PartyBoxDevice.toPlayInfo(): PlayInfo {
        // This must run before songName and artistName are read, because it can clear them.
        onAudioSourceChanged()
        val inputSource = audioSource.toEnumInputSource(partyConnectStatus)
        val musicName = getPlayerTitle()
        val artistName = Tools.mapPlayerSubTitle(this.artistName, null, inputSource)

        Logger.i("AbsPBHybridViewModel", "toPlayInfo: audioSource:$audioSource," +
                "partyConnectStatus:$partyConnectStatus")
        Logger.i(
            "AbsPBHybridViewModel",
            "toPlayInfo: inputSource:$inputSource,musicName:$musicName,artistName:$artistName"
        )
        // Duration and position are converted from milliseconds to seconds and truncated to Int.
        return PlayInfo(
            audioSource.toHybridMusicSourceInt(),
            0,
            null,
            audioSource.toStatus(isPlaying, partyConnectStatus),
            musicName,
            artistName,
            Tools.millsToSecs(durationMills).toInt(),
            Tools.millsToSecs(currentMills).toInt(),
            volumeWithMute
        )
    }

    private fun PartyBoxDevice.toRadioInfo(): PlayInfo {

        // Radio has no duration or position, so both are 0. The status is 1 while the radio plays
        // and 2 otherwise.
        return PlayInfo(
            Tools.radioType(this).toHybridMusicSourceInt(),
            0,
            null,
            if (Tools.isRadioPlay(this)) 1 else 2,
            Tools.getRadioTitle(this),
            Tools.getRadioSubTitle(this),
            0,
            0,
            volumeWithMute
        )
    }

    // Clear old data
    private fun PartyBoxDevice.onAudioSourceChanged() {
        // Titles are cleared only when the source changed to USB. The first call never clears,
        // because no earlier source has been recorded yet.
        if (isAudioSourceChanged() && Tools.isUSBSource(audioSource)) {
            songName = null
            artistName = null
        }
        // This is updated on every call, so the next change is detected against this read.
        lastAudioSource = audioSource
    }

    /**
     * Returns false until a source has been recorded. A missing device counts as a change, because
     * its null source differs from the recorded one.
     */
    private fun isAudioSourceChanged(): Boolean {
        val lastSource = lastAudioSource
        if (lastSource != null) {
            val newSource = getDevice()?.audioSource
            if (newSource != lastSource) {
                return true
            }
        }

        return false
    }

    /**
     * Play status of the audio source for the hybrid page
     *
     * @param isPlaying play status
     */
    private fun AudioSource?.toStatus(isPlaying: Boolean, partyConnectStatus: PartyConnectStatus?): Int {
        // A wired party connection yields 3 whatever the source is. HDMI and AUX also yield 3, and
        // ANALOG, BT and null yield 0. Only the remaining sources report playing (1) or not
        // playing (2).
        return when {
            partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRED -> 3
            else -> when (this) {
                AudioSource.HDMI, AudioSource.AUX -> 3
                AudioSource.ANALOG, AudioSource.BT, null -> 0
                else -> if (isPlaying) 1 else 2
            }
        }
    }

    /**
     * OTHER_BT and OTHER_AUX share 3. Unlisted sources and null fall back to 0.
     */
    private fun AudioSource?.toHybridMusicSourceInt(): Int {
        return when (this) {
            AudioSource.AUX -> 6
            AudioSource.ANALOG -> 4
            AudioSource.UHF -> 2
            AudioSource.OTHER_BT,
            AudioSource.OTHER_AUX -> 3
            AudioSource.VS -> 7
            AudioSource.USB_A -> 8
            AudioSource.TV -> 9
            else -> 0
        }
    }

    /**
     * Anything other than IN, null included, maps to 7. These codes overlap VS (7) and USB_A (8)
     * in the audio source mapping.
     */
    private fun RadioInfo.Type?.toHybridMusicSourceInt(): Int {
        return when (this) {
            RadioInfo.Type.FM -> 7
            RadioInfo.Type.IN -> 8
            else -> 7
        }
    }

    private fun handleEnterTwsStereo(
        activity: DeviceControlHybridActivity,
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = getDevice() ?: run {
            Logger.w("AbsPBHybridViewModel", "handleEnterTwsStereo() >>> device is null")
            return callback("-1", null, null)
        }
        // A wired (daisy chain) connection cannot form a stereo pair, so the request is rejected.
        if (device.partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRED) {
            Logger.d(
                "AbsPBHybridViewModel",
                "handleEnterTwsStereo() >>> device is in daisy chain mode, can not create stereo."
            )
            return callback("-1", null, null)
        }
        // On Gen2 the TWS page always reports success. Other devices report whether the stereo
        // pair screen could be opened.
        if (device.isGen2()) {
            PartyBoxTwsActivity.launchTwsPage(activity, device, EnumTwsMode.GEN2)
            callback("0", null, null)
        } else {
            if (activity.portalActivity(BTStereoPairActivity::class.java, device)) {
                callback("0", null, null)
            } else {
                callback("-1", null, null)
            }
        }
    }

    private fun handleEnterTwsStereoPrevious(
        activity: DeviceControlHybridActivity,
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = getDevice() ?: run {
            Logger.w("AbsPBHybridViewModel", "handleEnterTwsStereoPrevious() >>> device is null")
            return callback("-1", null, null)
        }
        // There is no wired-connection check here, unlike handleEnterTwsStereo.
        PartyBoxTwsActivity.launchTwsPage(activity, device, EnumTwsMode.GEN2_GEN3_MIX)
        callback("0", null, null)
    }

    private fun handleUnGroup(
        activity: DeviceControlHybridActivity,
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        val device = getDevice() ?: run {
            Logger.w("AbsPBHybridViewModel", "handleUnGroup() >>> device is null")
            return callback("-1", null, null)
        }
        // The dialog is kept in mUngroupDialog. Success is reported once it is shown, not when the
        // ungroup finishes.
        mUngroupDialog = UngroupDialog(device, activity).apply {
            show()
        }
        callback("0", null, null)
    }

    private fun handleGroupRename(
        activity: DeviceControlHybridActivity,
        callback: (hybridCode: String, hybridMessage: String?, data: JSONObject?) -> Unit
    ) {
        // A null device is passed through, and the outcome depends only on the return value of
        // portal.
        val success = GroupRenameActivity.portal(activity, getDevice())
        callback(if (success) "0" else "-1", null, null)
    }

    companion object
}
