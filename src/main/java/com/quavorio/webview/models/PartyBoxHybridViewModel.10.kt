/*
 * Bridges requests from a hybrid web page to a PartyBox speaker and answers each one through a
 * callback of (code, message, JSONObject), where "0" means success and "-1" means failure. Every
 * handler first gets the current device from getDevice() and answers "-1" when there is none. It
 * then runs the matching Bluetooth action: play control, radio toggle, volume, EQ, bass boost,
 * play info or OTA entry. remoteUpdateModel and customEQRepository are the nullable state these
 * handlers share. The firmware helpers find the stereo secondary speaker's version and pick
 * between two versions.
 */
package com.quavorio.webview.models

import android.bluetooth.BluetoothDevice
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.blockGetPlayerStatusWithTimeout
import com.quavorio.connect.stereoGroupInfo
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncGetFirmwareVersionWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.discover.util.Tools.foundSecondaryDeviceOnline
import com.quavorio.discover.util.Tools.isStereoConnectedState
import com.quavorio.getBLEProtocol
import com.quavorio.hkone.whatsnew.VersionCompareUtil
import com.quavorio.log.Logger
import com.quavorio.music.Tools
import com.quavorio.music.Tools.isRadioPlay
import com.quavorio.music.Tools.isRadioStyle
import com.quavorio.music.player.toEnumInputSource
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.ota.partybox.PartyBoxOtaActivity
import com.quavorio.webview.BeanMap
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.PlayInfo
import com.quavorio.webview.repository.CustomEQRepository
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The launcher is handed to the OTA page so that its result comes back to the activity that
 * registered it.
 */
class PartyBoxHybridViewModel(
    private val launcher: ActivityResultLauncher<Intent>,
) : ViewModel(),
    IHybridViewModel<
        PartyBoxBusinessSession,
        PartyBoxSppBusiness,
        PartyBoxBTDevice,
        GeneralRole,
        GeneralRole,
        PartyBoxBTDevice,
        PartyBoxDevice,
        > {
    /**
     * Volatile so that a write from another thread is seen here; handleEnterOTA reads it once into
     * a local, so a value swapped during the call cannot change the model that is used.
     */
    @Volatile
    private var remoteUpdateModel: RemoteUpdateModel? = null

    /**
     * EQ get and set requests reach the repository only through safe calls on this field.
     */
    private var customEQRepository: CustomEQRepository? = null

    /**
     * Get secondary device fw version.
     *
     * @return secondary device fw version. null if unable to get.
     */
    private suspend fun getSecondaryFwVersion(
        mainDev: PartyBoxDevice,
        activity: DeviceControlHybridActivity,
    ): String? {
        // The checks run from cheapest to costliest: stereo membership, then the version cached in
        // secondaryInfo, then the online secondary device's cached version, and only then a live
        // connection and query.
        if (!isStereoConnectedState(mainDev)) {
            Logger.d(TAG, "getSecondaryFwVersion() >>> not in stereo group.[${mainDev.stereoGroupInfo()}]")
            return null
        }
        if (!mainDev.secondaryInfo?.firmwareVersion.isNullOrBlank()) {
            Logger.d(
                TAG,
                "getSecondaryFwVersion() >>> use fw in secondaryInfo directly.[${mainDev.secondaryInfo?.firmwareVersion}]"
            )
            return mainDev.secondaryInfo?.firmwareVersion
        }

        val secondaryDevice = foundSecondaryDeviceOnline(mainDev)
        if (secondaryDevice == null) {
            Logger.w(TAG, "getSecondaryFwVersion() >>> didn't have secondary device")
            return null
        }

        if (!secondaryDevice.firmwareVersion.isNullOrBlank()) { // use firmwareVersion in secondaryDevice directly.
            Logger.d(
                TAG,
                "getSecondaryFwVersion() >>> use cache fw version in secondary device directly.[${secondaryDevice.firmwareVersion}]"
            )
            return secondaryDevice.firmwareVersion
        }

        // The protocol decides the transport used to connect and is also passed to the firmware
        // query, so both use the same link.
        val protocol = getBLEProtocol(secondaryDevice)
        Logger.d(
            TAG,
            "syncGetRemoteUpdateModel() >>> sync get secondaryDev device[${secondaryDevice.uuid}] fw. protocol[$protocol]"
        )

        // Any transport other than BR/EDR or LE counts as not connected, so the method returns
        // null without trying a connection.
        val connected: Boolean =
            when (protocol) {
                BluetoothDevice.TRANSPORT_BREDR -> secondaryDevice.syncBrEdrConnectWithTimeout(activity)
                BluetoothDevice.TRANSPORT_LE -> secondaryDevice.syncInsecureGattConnectWithTimeout(activity)
                else -> false
            }
        if (!connected) {
            Logger.e(TAG, "getSecondaryFwVersion() >>> fail to connect")
            return null
        }
        // The query's return value is not used; the version is read back from
        // secondaryDevice.firmwareVersion afterwards, so it can still be null or blank if the
        // query times out.
        secondaryDevice.syncGetFirmwareVersionWithTimeout(protocol = protocol)

        Logger.d(TAG, "getSecondaryFwVersion() >>> final secondary fw.[${secondaryDevice.firmwareVersion}]")
        return secondaryDevice.firmwareVersion
    }

    /**
     * When only one version is non-blank, that one is returned; for example, main "1.2" with
     * secondary null gives "1.2", and both blank gives null.
     */
    private suspend fun targetFw(
        mainFwVersion: String?,
        secondaryFwVersion: String?,
    ): String? {
        return if (mainFwVersion.isNullOrBlank() || secondaryFwVersion.isNullOrBlank()) {
            when {
                !mainFwVersion.isNullOrBlank() -> mainFwVersion
                !secondaryFwVersion.isNullOrBlank() -> secondaryFwVersion
                else -> null
            }
        } else {
            // The secondary version is chosen only when compareVersion returns 1; every other
            // result, equal versions included, keeps the main version.
            when (VersionCompareUtil.compareVersion(mainFwVersion, secondaryFwVersion)) {
                1 -> secondaryFwVersion
                else -> mainFwVersion
            }
        }
    }

    private fun handleEnterOTA(
        activity: DeviceControlHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit,
    ) {
        // This flag is read from the device before the model check and passed on unchanged to the
        // OTA page.
        val isWirelessMicOtaAvailable = getDevice()?.isWirelessMicOtaAvailable
        val model = remoteUpdateModel
            ?: run {
                Logger.w(TAG, "handleEnterOTA() >>> missing remoteUpdateModel")
                callback.invoke("-1", null, null)
                return
            }
        getDevice()?.let { device ->
            Logger.i(TAG, "handleEnterOTA() >>> model: [$model]")
            PartyBoxOtaActivity.launchOtaPage(
                activity,
                launcher,
                device,
                model,
                isWirelessMicOtaAvailable,
            )
            // "0" is sent once the OTA page has been launched, not when the update ends; any later
            // outcome comes back through the launcher.
            callback.invoke("0", null, null)
        }
            ?: let {
                Logger.w(TAG, "handleEnterOTA() >>> missing device")
                callback.invoke("-1", null, null)
            }
    }

    /**
     * 控制播放功能
     */
    private fun handlePlayFunction(
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit,
    ) {
        // The function name is taken only when the "function" key is present; asString reads the
        // element as a string.
        val function =
            if (data != null && data.get("function") != null) {
                data.get("function").asString
            } else {
                null
            }
        getDevice()?.let { device ->
            if (!isRadioStyle(device)) {
                // In the non-radio path, BeanMap turns the function string into a PlayerStatus; a
                // missing function or a string with no mapping falls through to the "-1" branch.
                function
                    ?.let { BeanMap.toTargetPlayFunction(it, device) }
                    ?.let { status ->
                        getBLEProtocol(device).let { protocol ->
                            Logger.d(
                                TAG,
                                "handlePlayFunction() >>> play function[$status] protocol[$protocol]"
                            )
                            // Play and pause have their own device calls, and every other mapped
                            // status is sent through setPlayerStatus with the same protocol.
                            when (status) {
                                PlayerStatus.PLAYER_STATE_PLAY -> device.playMusic(protocol = protocol)
                                PlayerStatus.PLAYER_STATE_PAUSE -> device.pauseMusic(protocol = protocol)
                                else -> device.setPlayerStatus(protocol = protocol, status = status)
                            }
                        }
                        callback.invoke("0", null, null)
                    }
                    ?: let {
                        Logger.w(TAG, "handlePlayFunction() >>> invalid function[$function]")
                        callback.invoke("-1", null, null)
                    }
            } else {
                // The radio state is read once, before the command is chosen, so the toggle is
                // based on the state at the time of the request.
                isRadioPlay(device).let { isRadioPlay ->
                    Logger.d(
                        TAG,
                        "handlePlayFunction() >>> radio function[$function] isRadioPlay[$isRadioPlay]"
                    )
                    // Only "playOrPause" sends a radio command; any other function is ignored but
                    // still answered with "0".
                    when (function) {
                        "playOrPause" -> {
                            // The command toggles the radio: Stop when it is playing and Play when
                            // it is not.
                            device.setRadioInfo(
                                2,
                                if (isRadioPlay) {
                                    RadioInfo.Command.FunctionalityStop
                                } else {
                                    RadioInfo.Command.FunctionalityPlay
                                },
                                null,
                            )
                        }

                        else -> {}
                    }
                    callback.invoke("0", null, null)
                }
            }
        }
            ?: let {
                Logger.w(TAG, "handlePlayFunction() >>> missing device")
                callback.invoke("-1", null, null)
            }
    }

    /**
     * 控制音量
     */
    private fun handleVolumeChange(
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit,
    ) {
        getDevice()?.let { device ->
            if (data != null && data.get("volume") != null) {
                val volume = data.get("volume").asInt
                // The raw volume goes through roundPercentage, and the rounded value is what gets
                // logged and sent to the device.
                val percentage = com.quavorio.discover.util.Tools.roundPercentage(volume)
                getBLEProtocol(device).let { protocol ->
                    Logger.d(TAG, "handleVolumeChange() >>> volume[$percentage] protocol[$protocol]")
                    device.setRemoteVolume(protocol, percentage)
                }
                callback.invoke("0", null, null)
            }
        }
            ?: let {
                Logger.w(TAG, "handleVolumeChange() >>> missing device")
                callback.invoke("-1", null, null)
            }
    }

    private suspend fun handleGetEQ(
        activity: DeviceControlHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit,
    ) {
        // The repository delivers its result through a lambda, so the callback is invoked from
        // there rather than when this method returns.
        getDevice()?.let { player ->
            customEQRepository?.getEQSetting(activity, player, TAG) {
                Logger.d(TAG, "handleGetEQ() >>> info:$it")
                it?.let {
                    // The info bean is turned into a JSON string by Gson and then parsed into an
                    // org.json JSONObject, which the callback needs; null info is answered with
                    // "-1".
                    val passback = GsonUtil.parseBeanToJson(it)
                    Logger.i(TAG, "handleGetEQ() >>> passback: $passback")
                    callback.invoke("0", null, JSONObject(passback))
                }
                    ?: let { callback.invoke("-1", null, null) }
            }
        }
            ?: let {
                Logger.w(TAG, "handleGetEQ() >>> missing device")
                callback.invoke("-1", null, null)
            }
    }

    private suspend fun handleSetEQ(
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit,
        activity: DeviceControlHybridActivity,
    ) {
        // The repository's own code and message are passed through unchanged, with no payload.
        getDevice()?.let { device ->
            customEQRepository?.setEQSetting(activity, device, TAG, data) { code, message ->
                callback.invoke(code, message, null)
            }
        }
            ?: let {
                Logger.w(TAG, "handleSetEQ() >>> missing device")
                callback.invoke("-1", null, null)
            }
    }

    private fun handleGetBassBoostInfo(callback: (String?, String?, JSONObject?) -> Unit) {
        // The work runs in viewModelScope, so this method returns before it finishes, the job is
        // cancelled when the ViewModel is cleared, and the job itself answers the callback.
        getDevice()
            ?.let { device ->
                viewModelScope.launch {
                        handleGetBassBoostInfoJob(
                            player = device,
                            callback = callback,
                        )
                    }
            }
            ?: let {
                Logger.w(TAG, "handleGetBassBoostInfo() >>> missing device")
                callback.invoke("-1", null, null)
            }
    }

    private fun handleSetBassBoostInfo(
        callback: (String?, String?, JSONObject?) -> Unit,
        data: JsonObject?,
    ) {
        // This works like the get variant: the request data and device go to a coroutine that
        // answers the callback.
        getDevice()
            ?.let { device ->
                viewModelScope.launch {
                        handleSetBassBoostInfoJob(
                            data = data,
                            player = device,
                            callback = callback,
                        )
                    }
            }
            ?: let {
                Logger.w(TAG, "handleSetBassBoostInfo() >>> missing device")
                callback.invoke("-1", null, null)
            }
    }

    /**
     * The player status is fetched first, blocking up to its timeout, so that the play info built
     * next reads fresh fields from the device.
     */
    private suspend fun handleGetPlayInfo(callback: (String?, String?, JSONObject?) -> Unit) =
        getDevice()
            ?.let { device ->
                getBLEProtocol(device).also { protocol ->
                    device.blockGetPlayerStatusWithTimeout(protocol)
                }
                device.toPlayOrRadioInfo().also { Logger.d(TAG, "handleGetPlayInfo() >>> $it") }
            }?.let {
                // The PlayInfo is serialised with Gson and sent as the JSON payload with code "0".
                callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(it)))
            } ?: let {
            Logger.w(TAG, "handleGetPlayInfo() >>> missing device")
            callback.invoke("-1", null, null)
        }

    /**
     * The device's radio style decides whether radio details or music details describe the current
     * playback.
     */
    fun PartyBoxDevice.toPlayOrRadioInfo(): PlayInfo =
        if (isRadioStyle(this)) toRadioInfo() else toPlayInfo()

    private fun PartyBoxDevice.toPlayInfo(): PlayInfo {
        // onAudioSourceChanged runs before audioSource is read, so the mapping below works on the
        // refreshed source.
        onAudioSourceChanged()
        val inputSource = audioSource.toEnumInputSource()
        // The title and subtitle depend on the input source, so the same song and artist fields
        // can show differently for each source.
        val title = Tools.mapPlayerTitle(songName, inputSource)
        val subTitle = Tools.mapPlayerSubTitle(artistName, null, inputSource)
        Logger.i(TAG, "toPlayInfo: inputSource:$inputSource,musicName:$title,artistName:$subTitle")
        // Duration and position are converted from milliseconds to seconds and then truncated with
        // toInt; the play status is derived from the audio source together with isPlaying.
        return PlayInfo(
            audioSource.toHybridMusicSourceInt(),
            0,
            null,
            audioSource.toStatus(isPlaying),
            title,
            subTitle,
            Tools.millsToSecs(durationMills).toInt(),
            Tools.millsToSecs(currentMills).toInt(),
            volumeWithMute,
        )
    }

    companion object {
        /**
         * This tag is written to every log line in this class.
         */
        private const val TAG = "PartyBoxHybridViewModel"
    }
}
