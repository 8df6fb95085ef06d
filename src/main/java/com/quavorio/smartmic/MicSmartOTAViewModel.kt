/*
 * Exposes smart-mic OTA update state to the UI by delegating to EasySingMicOTAManagerImpl and
 * mirroring its callbacks into LiveData. initSmartManager must run first. It registers the state
 * listener that refreshes condition 1, then initializes the manager with the device ids, remote
 * version, local path and release notes. updateSmartMicInfo and the two ignore setters refresh
 * conditions 2 and 3. startOTA streams state, error, transfer percentage and remaining time into
 * the remaining LiveData. Callback values go through safeSetValue or postValue, so they may come
 * from any thread, and the release notes, remote version and image path are read from the manager
 * on every access.
 */
package com.quavorio.smartmic

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.TimeUtils
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.lan.LocaleLanConfigUtil

class MicSmartOTAViewModel : ViewModel() {
    /**
     * The three condition values stay unset until their first check, so observers receive nothing
     * before the state listener or an info update fires.
     */
    private val _isCondition1Fulfill = MutableLiveData<Boolean>()
    val isCondition1Fulfill: LiveData<Boolean> = _isCondition1Fulfill
    private val _isCondition2Fulfill = MutableLiveData<Boolean>()
    val isCondition2Fulfill: LiveData<Boolean> = _isCondition2Fulfill
    private val _isCondition3Fulfill = MutableLiveData<Boolean>()
    val isCondition3Fulfill: LiveData<Boolean> = _isCondition3Fulfill
    /**
     * Percent and milliseconds from the OTA callbacks. Both start at 0, and startOTA does not
     * reset them.
     */
    private val _progressBarValue = MutableLiveData<Int>(0)
    private val _remainingTime = MutableLiveData<Long>(0)
    val progressBarValue: LiveData<Int> = _progressBarValue
    val remainingTime: LiveData<Long> = _remainingTime

    /**
     * Holds the OTA state together with an optional error. It starts as Idle with no error.
     */
    private val _otaStateValue: MutableLiveData<Pair<OTAState, OtaError?>> =
        MutableLiveData(
            Pair(
                OTAState.Idle,
                null
            )
        )
    val otaStateValue: LiveData<Pair<OTAState, OtaError?>> = _otaStateValue

    /**
     * Timestamped log lines. msgList only emits Unit as a change signal, so observers read this
     * list themselves after each signal.
     */
    val _msgList: MutableList<String> = mutableListOf()
    val msgList = MutableLiveData<Unit?>()

    /**
     * Numbers each release-note point from 1, one per line. For example, points ["Fix A", "Add B"]
     * give "1. Fix A\n2. Add B\n". It returns "" when the map is null or empty, when neither the
     * language nor "en" is found, or when points is null or empty.
     */
    fun formatReleaseNote(language: String, whatsNewUpdateMap: Map<String, RemoteOTAConfig.WhatsNew>?): String {
        val releaseNoteContent = StringBuilder()
        if (whatsNewUpdateMap.isNullOrEmpty()) {
            return ""
        }
        // An unknown language falls back to the "en" entry before giving up.
        val whatsNew = whatsNewUpdateMap[language] ?: whatsNewUpdateMap["en"] ?: return ""
        if (!whatsNew.points.isNullOrEmpty()) {
            for (i in whatsNew.points!!.indices) {
                val point = "${i + 1}" + ". " + whatsNew.points!![i] + "\n"
                releaseNoteContent.append(point)
            }
        } else {
            return ""
        }
        return releaseNoteContent.toString()
    }

    fun initSmartManager(
        context: Context,
        devicePid: String,
        deviceVid: String,
        deviceMid: String,
        remoteVer: String,
        localPath: String,
        whatsNewBean: Map<String, RemoteOTAConfig.WhatsNew>
    ) {
        // The listener is set before initManager is called. Every state change, whatever its state
        // or error, only re-checks whether the dongle is prepared.
        EasySingMicOTAManagerImpl.setOnStateChanged { state, error ->
            Logger.d(TAG, "initSmartManager registerObserver onStateChanged state = $state, error = $error")
            onDeviceStateChanged()
        }
        EasySingMicOTAManagerImpl.initManager(context, devicePid, deviceVid, deviceMid, remoteVer, localPath, whatsNewBean)
    }

    private fun onDeviceStateChanged() {
        // postValue is used even on the main thread, so the condition always updates
        // asynchronously.
        _isCondition1Fulfill.postValue(EasySingMicOTAManagerImpl.isDonglePrepared())
    }

    private fun checkCondition2() {
        _isCondition2Fulfill.postValue(EasySingMicOTAManagerImpl.isDongleAndTwoMicConnected())
    }

    private fun checkCondition3() {
        Logger.d(TAG, "checkCondition3")
        _isCondition3Fulfill.postValue(EasySingMicOTAManagerImpl.isSmartMicBatteryReady())
    }

    fun updateSmartMicInfo() {
        // Each info update re-checks conditions 2 and 3. The info itself is only logged.
        EasySingMicOTAManagerImpl.updateSmartMicInfo { info ->
            Logger.d(TAG, "onViewCreated registerObserver onEasySingMicInfoUpdate info = $info")
            checkCondition2()
            checkCondition3()
        }
    }

    /**
     * Recomputed on every read, using the current web locale and the manager's current release
     * notes.
     */
    val updateSummary: String get() {
        val whatsNewStr = formatReleaseNote(LocaleLanConfigUtil.getLocaleLanForWeb(), EasySingMicOTAManagerImpl.getWhatsNew())
        Logger.d("MicSmartOTAVersionInfoFragment", "otaLiveData whatsNewStr is : $whatsNewStr")
        return whatsNewStr.takeIf { it.isNotEmpty() } ?: ""
    }


    fun startOTA() {
        // Clears any state or error left from an earlier run before the manager starts reporting.
        _otaStateValue.safeSetValue(Pair(OTAState.Idle, null))
        // During install only the remaining time changes, so the progress bar keeps the last
        // transfer percentage.
        EasySingMicOTAManagerImpl.startOTA(
            onStateChanged = { state, error ->
                Logger.d(TAG, "onStateChanged state = $state, error = $error")
                _otaStateValue.safeSetValue(Pair(state, error))
            },
            onTransferPercentage = { percentage, remainingTimeMs ->
                Logger.d(TAG, "onTransfer percentage = $percentage, remainingTimeMs = $remainingTimeMs")
                _progressBarValue.safeSetValue(percentage)
                _remainingTime.safeSetValue(remainingTimeMs)
            },
            onInstallPercentage = { percentage, remainingTimeMs ->
                Logger.d(TAG, "onInstall")
                _remainingTime.safeSetValue(remainingTimeMs)
            }
        )
    }

    /**
     * Changing the flag re-checks condition 2 at once, without waiting for the next info update.
     */
    fun setIgnoreMicConnection(ignore: Boolean) {
        EasySingMicOTAManagerImpl.setIgnoreMicConnection(ignore)
        checkCondition2()
    }

    /**
     * Changing the flag re-checks condition 3 at once, without waiting for the next info update.
     */
    fun setIgnoreMicBatteryInfo(ignore: Boolean) {
        EasySingMicOTAManagerImpl.setIgnoreMicBatteryInfo(ignore)
        checkCondition3()
    }

    fun sendCommand(hexContent: String) {
        EasySingMicOTAManagerImpl.sendCommand(hexContent)
    }

    private fun addMsg(msg: String) {
        _msgList.add("${TimeUtils.getNowString()} : $msg")
        msgList.safeSetValue(Unit)
    }

    /**
     * Empties the log and signals observers so the shown list is cleared too.
     */
    fun cleanMsg() {
        _msgList.clear()
        msgList.safeSetValue(Unit)
    }

    fun cancelOTA() {
        EasySingMicOTAManagerImpl.cancelOTA()
    }

    val remoteVer: String get() {
        return EasySingMicOTAManagerImpl.getRemoteVer()
    }

    /**
     * Builds the image path from the manager's pid and mid. It returns "" when no render path is
     * configured.
     */
    val mainDeviceImgPath: String get() {
        Logger.d(TAG, "getMainDeviceImgPath start")
        val devicePid = EasySingMicOTAManagerImpl.getDevicePid()
        val deviceMid = EasySingMicOTAManagerImpl.getDeviceMid()
        val url = AppConfigurationUtils.getModelRenderPath(devicePid, deviceMid)
        Logger.d(TAG, "getMainDeviceImgPath url: $url")
        return url ?: ""
    }

    companion object {
        const val TAG = "MicSmartOTAViewModel"
        private fun onDataSent(viewModel: MicSmartOTAViewModel, success: Boolean, data: ByteArray) {
            val dataInfo = "onDataSent success = $success, data = ${HexUtil.encodeHexStr(data)}"
            viewModel.addMsg(dataInfo)
            Logger.d(TAG, "initSmartManager registerObserver $dataInfo")
        }

        private fun onDataReceived(viewModel: MicSmartOTAViewModel, data: ByteArray) {
            val dataInfo = "onDataReceived data = ${HexUtil.encodeHexStr(data)}"
            viewModel.addMsg(dataInfo)
            Logger.d(TAG, "initSmartManager registerObserver $dataInfo")
        }
    }

}
