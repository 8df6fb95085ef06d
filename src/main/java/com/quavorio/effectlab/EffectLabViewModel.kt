/*
 * Turns effect-lab UI actions into commands for whichever device was last passed to updateDevice.
 * Until that call every command returns without effect, and isPitchShifterOn reports false. Each
 * command reads the current device once, then launches on viewModelScope with
 * DISPATCHER_FAST_MAIN. It branches on OneDevice versus PartyBoxDevice. For PartyBoxDevice it also
 * checks whether the pid supports the Gen4 DJ tone, since list positions map to different tone and
 * voice ids per generation.
 */
package com.quavorio.effectlab

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.effectlab.bt.partybox.DJFilterName
import com.quavorio.effectlab.bt.partybox.DjEffectToneId
import com.quavorio.effectlab.bt.partybox.DJVoiceName
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.getBLEProtocol
import com.quavorio.isTrue
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.log.print_log.LogsUtil
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class EffectLabViewModel(private val weakActivity: WeakReference<EffectLabActivity>) : ViewModel(), DefaultLifecycleObserver {
    private val _sourceDevice = MutableLiveData<BaseDevice<*, *, *, *, *, *>>()
    private val sourceDevice: LiveData<BaseDevice<*, *, *, *, *, *>>
        get() = _sourceDevice

    internal fun updateDevice(device: BaseDevice<*, *, *, *, *, *>) {
        Logger.i(TAG, "updateDevice() >>> \n$device")
        // LiveData.setValue must run on the main thread; the command methods read this value
        // synchronously.
        _sourceDevice.value = device
    }

    internal fun playDTone(position: Int) {
        // The device is captured before launching, so a later updateDevice does not redirect a
        // command already queued.
        val device = sourceDevice.value ?: return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            if (device is OneDevice) {
                // Positions map linearly with no range check, e.g. position 2 sends 103.
                val sendValue: Int = 101 + position
                LogsUtil.d(TAG, "play sound tone sendValue: $sendValue")
                device.setPlayPartySound(sendValue)
            } else if (device is PartyBoxDevice) {
                // A null from the support check counts as unsupported; the Gen4 table differs from
                // the older one only at positions 3, 5 and 6.
                val powerToneId: DjEffectToneId = if (AppConfigurationUtils.isSupportGen4DJTone(device.pid) == true) {
                    when (position) {
                        0 -> DjEffectToneId.TONE_HORN
                        1 -> DjEffectToneId.TONE_GAME
                        2 -> DjEffectToneId.TONE_LIKE
                        3 -> DjEffectToneId.TONE_GOAL_SHOUT
                        4 -> DjEffectToneId.TONE_SCRATCH_1
                        5 -> DjEffectToneId.TONE_DRUM
                        6 -> DjEffectToneId.TONE_FANS_CHEERING
                        7 -> DjEffectToneId.TONE_CLAPPING
                        else -> DjEffectToneId.TONE_UNKNOWN
                    }
                } else {
                    when (position) {
                        0 -> DjEffectToneId.TONE_HORN
                        1 -> DjEffectToneId.TONE_GAME
                        2 -> DjEffectToneId.TONE_LIKE
                        3 -> DjEffectToneId.TONE_BOO
                        4 -> DjEffectToneId.TONE_SCRATCH_1
                        5 -> DjEffectToneId.TONE_SCRATCH_2
                        6 -> DjEffectToneId.TONE_SCRATCH_3
                        7 -> DjEffectToneId.TONE_CLAPPING
                        else -> DjEffectToneId.TONE_UNKNOWN
                    }
                }
                LogsUtil.d(TAG, "play sound tone sendValue: $powerToneId")
                device.setDjEffectTone(device.getBLEProtocol(), powerToneId.id)
            }
        }
    }

    internal fun playDjVoice(position: Int) {
        val device = sourceDevice.value ?: return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            if (device is OneDevice) {
                // The order is not sequential: position 0 sends 202 and 1 sends 201. Any position
                // past 4 falls back to 203, the same as position 2.
                val sendValue: Int = when (position) {
                    0 -> 202
                    1 -> 201
                    2 -> 203
                    3 -> 204
                    4 -> 205
                    else -> 203
                }
                LogsUtil.d(TAG, "play dj voice sendValue: $sendValue")
                device.setPlayPartySound(sendValue)
            } else if (device is PartyBoxDevice) {
                // The Gen4 table has only four voices, so position 4 gives UNKNOWN on Gen4 but
                // JUMP on older devices.
                val voiceName = if (AppConfigurationUtils.isSupportGen4DJTone(device.pid) == true) {
                    when (position) {
                        0 -> DJVoiceName.LETS_GO
                        1 -> DJVoiceName.HANDS_UP
                        2 -> DJVoiceName.HEY
                        3 -> DJVoiceName.PARTY
                        else -> DJVoiceName.UNKNOWN
                    }
                } else {
                    when (position) {
                        0 -> DJVoiceName.LETS_GO
                        1 -> DJVoiceName.HANDS_UP
                        2 -> DJVoiceName.HEY
                        3 -> DJVoiceName.PARTY
                        4 -> DJVoiceName.JUMP
                        else -> DJVoiceName.UNKNOWN
                    }
                }
                LogsUtil.d(TAG, "play dj voice sendValue: $voiceName")
                device.setDjEffectVoice(device.getBLEProtocol(), voiceName.id)
            }
        }
    }

    internal fun setDjFilter(djFilterName: DJFilterName, level: Int) {
        LogsUtil.d(TAG, "setDjFilter: $djFilterName, $level")
        val device = sourceDevice.value ?: return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            if (device is OneDevice) {
                // The slots are, in order, REPEATER, FILTER, GATER, ECHO and WIPEOUT. Only the
                // chosen filter carries the level, e.g. ECHO at level 3 sends "[0,0,0,3,0]".
                // CANCEL sends all zeros.
                val params = intArrayOf(0, 0, 0, 0, 0)
                when (djFilterName) {
                    DJFilterName.REPEATER -> params[0] = level
                    DJFilterName.FILTER -> params[1] = level
                    DJFilterName.GATER -> params[2] = level
                    DJFilterName.ECHO -> params[3] = level
                    DJFilterName.WIPEOUT -> params[4] = level
                    DJFilterName.CANCEL -> {
                        // all filter levels stay 0
                    }
                }
                val sendValue = params.joinToString(",", "[", "]")
                device.setDjEvent(sendValue)
            } else if (device is PartyBoxDevice) {
                // PartyBox devices take the filter id and level directly instead of the five-slot
                // string.
                device.setDjEffectFilter(device.getBLEProtocol(), djFilterName.id, level)
            }
        }
    }

    /**
     * Answers from the cached device fields without querying the device. It is true only for a
     * PartyBoxDevice whose features support the pitch shifter and whose stored level is non-zero.
     */
    internal fun isPitchShifterOn() : Boolean {
        val device = sourceDevice.value ?: return false
        if (device is PartyBoxDevice) {
            return if (device.deviceFeature?.getSupportPitchShifter().isTrue) {
                device.pitchShifterLevel != 0
            } else {
                false
            }
        }
        return false
    }

    /**
     * Turns the effect off by setting level 0; for a OneDevice, or with no device, nothing is
     * sent.
     */
    internal fun closePitchShifter() {
        val device = sourceDevice.value ?: return
        if (device is PartyBoxDevice) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                device.setPitchShifter(device.getBLEProtocol(), 0)
            }
        }
    }

    companion object {
        /**
         * Tag shared by the Logger and LogsUtil calls in this class.
         */
        private const val TAG = "EffectLabViewModel"
    }


}
