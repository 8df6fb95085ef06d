/*
 * Runs a group sound-calibration session on a device and reports one outcome per run to the UI
 * through viewNavigator. soundTuning starts the calibration, registers a listener for pushed state
 * and launches a coroutine that either waits the expected duration and reports success, or polls
 * the device for the state. The pushed path and the polled path both end in
 * updateUIByCalibrationState. hasUpdateSoundTuningState, cleared at each start, lets whichever
 * result arrives first win, while calibrationFailTimes carries negative results across runs.
 */
package com.quavorio.multichannel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.Calibration
import com.quavorio.command.one.bean.EnumCalibrationFeedback
import com.quavorio.command.one.bean.EnumCalibrationFeedback.Companion.success
import com.quavorio.command.one.bean.EnumCalibrationFeedback.Companion.fail
import com.quavorio.command.one.bean.EnumCalibrationFeedback.Companion.negative
import com.quavorio.command.one.bean.GetGroupCalibrationStateRsp
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.syncGetGroupCalibrationStateWithTimeout
import com.quavorio.connect.syncGetGroupInfoWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.product.info.ViewNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoundTuningViewModel(private val device: OneDevice) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Counts negative feedbacks; soundTuning does not reset it, so it spans runs and is zeroed
     * only once it reaches 2.
     */
    var calibrationFailTimes = 0
    private var tuningJob: Job? = null
    private val _viewNavigator = MutableLiveData<ViewNavigator>()
    val viewNavigator: LiveData<ViewNavigator> = _viewNavigator

    private val deviceListener = object : IOneDeviceListener {
        override fun onUpnpCalibrationState(uuid: String, calibration: Calibration) {
            Logger.d(TAG, " onUpnpCalibrationState uuid = $uuid result = $calibration")
            super.onUpnpCalibrationState(uuid, calibration)
        }

        override fun onUpnpNotifyGroupCalibrationState(uuid: String, rsp: GetGroupCalibrationStateRsp) {
            Logger.d(TAG, " onUpnpNotifyGroupCalibrationState uuid = $uuid result = $rsp")
            super.onUpnpNotifyGroupCalibrationState(uuid, rsp)
            // Only a finished calibration is reported; feedback the enum cannot map yields null
            // and is ignored here.
            if(rsp.calibration?.state == "done") {
                EnumCalibrationFeedback.fromValue(rsp.calibration?.feedback)?.let {
                    updateUIByCalibrationState(it)
                }
            }
        }
    }

    fun soundTuning() {
        hasUpdateSoundTuningState = false
        val wlan0 = Tools.wlan0MacWithoutColon(device)
        // Without a wlan0 MAC no calibration command is sent and no listener is registered, yet
        // the coroutine below still runs and reports.
        if(wlan0 != null) {
            device.groupCalibration(wlan0, 0)
            device.registerDeviceListener(deviceListener)
        }

        // A result of an earlier run must not reach this run, so its polling is stopped.
        tuningJob?.cancel()
        tuningJob = viewModelScope.launch {
            // Anything but an explicit true, including missing group info, takes the timed path,
            // which reports success without asking the device.
            if (device.groupInfoExt?.groupInfo?.groupInfo?.needCalibrationResult() != true) {
                delay(getCalibrationDuration() * 1000L)
                postSoundTuningState(ViewNavigator.SOUND_TUNING_Success)
            } else{
                // The first poll comes 5 seconds after the start.
                delay(5000)
                val calibrationState = loopGetGroupCalibrationState()
                updateUIByCalibrationState(calibrationState)

            }
        }
    }

    // Polls the group calibration state every 5 seconds until it is done or the expected duration has passed.
    suspend fun loopGetGroupCalibrationState(): EnumCalibrationFeedback? {
        // Integer division: 3 members without a bar give 18 seconds and 3 polls, and 3 members
        // with a bar give 57 seconds and 11 polls. A duration under 5 means no polls and an
        // immediate success.
        val times = getCalibrationDuration() / 5
        var rsp : GetGroupCalibrationStateRsp? = null
        var state : String?
        var feedback : String?
        for(i in 0 until times) {
            rsp = device.syncGetGroupCalibrationStateWithTimeout(
                TAG,0, 5_000L
            )
            state = rsp?.calibration?.state
            feedback = rsp?.calibration?.feedback
            // A done state with empty feedback keeps polling; a null state compares false.
            if(state.equals("done", true)){
                if(!feedback.isNullOrEmpty()){
                    return EnumCalibrationFeedback.fromValue(feedback)
                }
            }
            delay(5_000L)
        }
        // Running out of polls counts as success, not as a timeout.
        return EnumCalibrationFeedback.CALI_GROUP_FEEDBACK_SUCCESS
    }

    // Expected calibration time in seconds, depending on group size and whether a bar is included.
    private fun getCalibrationDuration() : Int {
        val measurementTime = 6
        // Missing group info counts as one member, which gives 6 seconds.
        val memberCount = device.groupInfoExt?.groupInfo?.groupInfo?.members?.size ?: 1
        var calibrationTime = memberCount * measurementTime
        if(device.groupInfoExt?.groupInfo?.groupInfo?.containBar() == true){
            // The bar takes 45 seconds in place of its 6, so 4 members with a bar give 3*6+45 =
            // 63.
            calibrationTime = (memberCount-1) * measurementTime + 45
        }
        return calibrationTime
    }



    var hasUpdateSoundTuningState: Boolean = false
    /**
     * Only the first state of each tuning run reaches the UI; later calls are dropped until
     * soundTuning clears this flag.
     */
    fun postSoundTuningState(state: ViewNavigator) {
        if (!hasUpdateSoundTuningState) {
            _viewNavigator.postValue(state)
            hasUpdateSoundTuningState = true
        }
    }

    override fun onCleared() {
        // The tuning job needs no cancel here because viewModelScope is cancelled when the
        // ViewModel is cleared.
        device.unregisterDeviceListener(deviceListener)
        super.onCleared()
    }

    companion object {
        private const val TAG = "SoundTuningViewModel"
    }

    fun updateUIByCalibrationState(feedbackold : EnumCalibrationFeedback?) {
        // Null feedback leaves the listener registered, so a later push can still report.
        if(feedbackold == null) return
        // Pushed updates stop once a result is handled, whichever path delivered it.
        device.unregisterDeviceListener(deviceListener)
        if (feedbackold.success()) {
            postSoundTuningState(ViewNavigator.SOUND_TUNING_Success)
        } else if (feedbackold.fail()) {
            postSoundTuningState(ViewNavigator.SOUND_TUNING_Fail)
        } else if (feedbackold.negative()) {
            // The first negative reports Timeout and the second since the last reset reports Fail
            // and restarts the count. Feedback matching none of the three branches posts nothing.
            ++calibrationFailTimes
            if (calibrationFailTimes >= 2) {
                postSoundTuningState(ViewNavigator.SOUND_TUNING_Fail)
                calibrationFailTimes = 0
            } else {
                postSoundTuningState(ViewNavigator.SOUND_TUNING_Timeout)
            }
        }
    }

    suspend fun loopGetGroupInfo() : Boolean{
        // Up to 6 attempts, each a request of up to 10 seconds followed by a 10-second pause, so
        // about two minutes at most before returning false. It returns true as soon as the group
        // reports single mode.
        for (i in 0 until 6) {
            val rsp = device.syncGetGroupInfoWithTimeout(
                TAG, 0, 10_000L
            )
            if (rsp?.groupMode == GroupMode.SINGLE.value) {
                return true
            }
            delay(10_000L)
        }
        return false
    }
}
