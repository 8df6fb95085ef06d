/*
 * Holds the sleep mode settings shown for one PartyBoxDevice and sends sleep mode commands to it.
 * Every sending method first checks device.isOnline() and, if the device is offline, only logs and
 * returns. Otherwise it launches a coroutine in viewModelScope on DISPATCHER_FAST_MAIN that calls
 * device.setSleepModeInfo with the device's BLE protocol, a SleepModeInfo and a Command. The
 * lifecycle callbacks only log.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.getBLEProtocol
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.view.pagesdevcenter.SingleLiveData
import kotlinx.coroutines.launch

/**
 * Coroutines launched here run in viewModelScope, so they are cancelled when the ViewModel is
 * cleared.
 */
class SleepModeViewModel(private val device: PartyBoxDevice) : ViewModel(), DefaultLifecycleObserver {
    companion object {
        val TAG: String = SleepModeViewModel::class.java.simpleName
        const val SLEEP_MODE_INFO = "SLEEP_MODE_INFO"
    }

    // Selectable ambients, without the error entry
    val ambientList = SleepModeInfo.Ambient.entries.filter { it != SleepModeInfo.Ambient.Error }.toMutableList()

    /**
     * Only this class writes to the private mutable holder, and observers get it through the
     * read-only LiveData type below.
     */
    private val _currentSleepModeInfoLiveData = SingleLiveData<SleepModeInfo>()
    var currentSleepModeInfoLiveData: LiveData<SleepModeInfo> = _currentSleepModeInfoLiveData

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.i(TAG, "onCreate")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.i(TAG, "onDestroy")
    }

    /**
     * A null argument is ignored, so observers keep the last value they received.
     */
    fun updateCurrentSleepModeInfo(sleepModeInfo: SleepModeInfo?) {
        sleepModeInfo?.let {
            _currentSleepModeInfoLiveData.value = sleepModeInfo
        }
    }

    fun previewSleepModeAmbientSound(
        sound: SleepModeInfo.AmbientSound?
    ) {
        // The online check runs before the null check on sound, so an offline call logs even when
        // sound is null.
        if (!device.isOnline()) {
            Logger.d(TAG, "SLEEP_MODE_RELATED createAlarm:ble is not connected")
            return
        }
        // A null sound sends nothing.
        sound?.let {
            Logger.d(TAG, "SLEEP_MODE_RELATED previewSleepModeAmbientSound: sound:$it")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // Sends a fresh SleepModeInfo with only ambientSound set, so the device gets the
                // sound to play and every other field keeps its default value.
                device.setSleepModeInfo(
                    device.getBLEProtocol(),
                    SleepModeInfo().apply { ambientSound = it },
                    SleepModeInfo.Command.PreviewAmbientSound
                )
            }
        }
    }

    fun stopPreviewSleepModeAmbientSound(
        sound: SleepModeInfo.AmbientSound?
    ) {
        if (!device.isOnline()) {
            Logger.d(TAG, "SLEEP_MODE_RELATED createAlarm:ble is not connected")
            return
        }
        sound?.let {
            Logger.d(TAG, "SLEEP_MODE_RELATED stopPreviewSleepModeAmbientSound: sound:$it")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // Same request shape as the preview, but with StopPreviewAmbientSound, so the
                // sound passed here should match the one being previewed.
                device.setSleepModeInfo(
                    device.getBLEProtocol(),
                    SleepModeInfo().apply { ambientSound = it },
                    SleepModeInfo.Command.StopPreviewAmbientSound
                )
            }
        }
    }

    /**
     * Unlike the preview calls, this sends the whole caller-supplied SleepModeInfo with
     * SaveSleepMode, passed unchanged.
     */
    fun saveSleepModeInfo(sleepModeInfo: SleepModeInfo?) {
        if (!device.isOnline()) {
            Logger.d(TAG, "SLEEP_MODE_RELATED saveSleepModeInfo ble is not connected")
            return
        }
        Logger.d(TAG, "SLEEP_MODE_RELATED saveSleepModeInfo:$sleepModeInfo")
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.setSleepModeInfo(
                device.getBLEProtocol(),
                sleepModeInfo,
                SleepModeInfo.Command.SaveSleepMode
            )
        }
    }
}
