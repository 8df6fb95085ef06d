/*
 * Connects the UI to one portable radio device. Each command method checks that the device is
 * ready, then starts a coroutine on the app dispatcher that calls a timeout-wrapped command
 * helper. Device replies come back through the listener, which is registered in onCreate and
 * removed in onDestroy, so the view model must be added as a lifecycle observer before it receives
 * any callbacks. The listener posts radio info and volume to LiveData and emits connection changes
 * to a shared flow, while switchRadioType reports its outcome through a one-shot event.
 */
package com.quavorio.portable.radio

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavorio.connect.listener.DeviceEventListener

import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.ConnectionHelper
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.getCachedScanStationsWithTimeout
import com.quavorio.connect.getLastStationWithTimeout
import com.quavorio.connect.getPresetRadioListWithTimeout
import com.quavorio.connect.getRadioSettingsWithTimeout
import com.quavorio.connect.nextStationWithTimeout
import com.quavorio.connect.playStationWithTimeout
import com.quavorio.connect.syncActiveStationWithTimeout
import com.quavorio.connect.syncAddFavouriteWithTimeout
import com.quavorio.connect.syncPrevStationWithTimeout
import com.quavorio.connect.syncStartRadioScanWithTimeout
import com.quavorio.connect.syncStopRadioScan
import com.quavorio.connect.syncStopStation
import com.quavorio.connect.syncSwitchRadioTypeWithTimeout
import com.quavorio.discover.BLEScanner
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.util.Tools
import com.quavorio.commandTimeout
import com.quavorio.log.Logger

import com.quavorio.thread.AppDispatchers

import com.quavorio.portable.radio.SingleLiveEvent

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

class PortableRadioViewModel(private val device: DiscoverDevice) : ViewModel(),
    DefaultLifecycleObserver {
    companion object {
        val tag: String = PortableRadioViewModel::class.java.simpleName
    }

    /**
     * Starts from the device's cached volume. onVolume later re-reads device.currentVolume()
     * instead of using the value passed to the callback.
     */
    private val volume = MutableLiveData(device.currentVolume())
    /**
     * Written only with postValue, from refreshRadioInfo and from the listener, so background
     * coroutines can update it. assemblePresetStations reads its value to find the current radio
     * type.
     */
    internal val radioInfo = MutableLiveData<PortableRadioInfo>()
    /**
     * Holds the Boolean returned by syncSwitchRadioTypeWithTimeout in switchRadioType.
     */
    private val switchResult = SingleLiveEvent<Boolean>()
    /**
     * With replay 0, a status emitted before anyone collects is lost. The one-slot buffer with
     * DROP_OLDEST means tryEmit never fails; if a collector lags, only the newest status is kept.
     */
    private val connectionStatus = MutableSharedFlow<EnumConnectionStatus>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Read-only view of connectionStatus, returned by getConnectionStatus so callers cannot emit.
     */
    private val sharedConnectionStatus: SharedFlow<EnumConnectionStatus> = connectionStatus

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.d(tag, "onCreate")
        // Paired with unregisterListener in onDestroy. Without this call, no radio info, volume or
        // connection updates reach this view model.
        device.registerListener(deviceListener)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.d(tag, "onDestroy")
        device.unregisterListener(deviceListener)
    }

    fun refreshRadioInfo() {
        // If the device has no radio info yet, the LiveData keeps its old value.
        device.radioInfo()?.let {
            radioInfo.postValue(it)
        }
    }

    fun setVolume(volume: Int) {
        device.setVolume(2, volume)
    }

    fun getVolume(): LiveData<Int> = volume

    fun getRadioInfo(): LiveData<PortableRadioInfo> = radioInfo

    fun getConnectionStatus(): SharedFlow<EnumConnectionStatus> = sharedConnectionStatus

    /**
     * Returns true only when the device is ready, its productId is non-null and Tools.isTuner3
     * accepts that id.
     */
    fun isTunerConnected(): Boolean {
        if (device.isReady().not()) return false
        val tunerDevice = device.productId()
        return tunerDevice != null && Tools.isTuner3(tunerDevice)
    }

    fun getLastStation() {
        // When the device is not ready the call does nothing, and no coroutine is started. The
        // helper's return value is discarded, so the UI sees changes only through the observed
        // data.
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            getLastStationWithTimeout(device, device.commandTimeout(), tag)
        }
    }

    fun getPreset(requestType: PortableRadioInfo.RequestType) {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            getPresetRadioListWithTimeout(device, device.commandTimeout(), tag, requestType)
        }
    }

    fun switchToNextStation() {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            nextStationWithTimeout(device, device.commandTimeout(), tag)
        }
    }

    fun switchToPrevStation() {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            syncPrevStationWithTimeout(device, device.commandTimeout(), tag)
        }
    }

    fun playStation() {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            playStationWithTimeout(device, device.commandTimeout(), tag)
        }
    }

    fun stopStation() {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            syncStopStation(device, device.commandTimeout(), tag)
        }
    }

    fun stopRadioScan() {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            syncStopRadioScan(device, device.commandTimeout(), tag)
        }
    }

    /**
     * A null station still starts a coroutine, but that coroutine sends nothing.
     */
    fun activeStation(station: PortableRadioInfo.Station?) {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            station?.let {
                syncActiveStationWithTimeout(device, device.commandTimeout(), tag, it)
            }
        }
    }

    /**
     * Unlike most commands here, this method does not check isReady. It clears the station's
     * preset flag, then sends that station through syncAddFavouriteWithTimeout with the flag now
     * false.
     */
    fun removePresetStation(station: PortableRadioInfo.Station?) {
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            station?.let {
                it.setPreset(false)
                // Replaces the device's preset list with a filtered copy. For example,
                // stationIndex values [1, 3, 5] with station 3 removed leave [1, 5]. Every entry
                // that shares the index is dropped.
                device.radioInfo()?.getPresetStationList()?.let { currentList ->
                    device.radioInfo()?.setPresetStationList(CopyOnWriteArrayList(currentList).filter { item -> item.stationIndex != it.stationIndex }.toMutableList())
                }
                syncAddFavouriteWithTimeout(device, device.commandTimeout(), tag, it)
                delay(200)
            }
        }
    }

    /**
     * Always returns exactly six slots. Slot i holds a preset station whose stationIndex is i+1
     * and whose radio type matches the current one; every other slot holds an empty Station(). If
     * several stations share an index, the last one in stationList wins.
     */
    fun assemblePresetStations(
        stationList: List<PortableRadioInfo.Station>?
    ): List<PortableRadioInfo.Station> {
        val presetStations = mutableListOf<PortableRadioInfo.Station>()

        // Fill the six preset slots with empty stations
        repeat(6) {
            presetStations.add(PortableRadioInfo.Station())
        }

        // Add preset stations from the list
        stationList?.forEach { station ->
            if (station.isPreset == true) {
                // If radioInfo has no value, the right side is null. A station whose type or code
                // is null then still matches.
                if (station.radioType?.code == radioInfo.value?.currentRadioType?.code) {
                    station.stationIndex?.let { stationIndex ->
                        if (stationIndex > 6) {
                            // Skips only this station; indexes above 6 are dropped. For example,
                            // index 7 fills no slot.
                            return@let
                        }
                        // Station indexes are 1-based
                        if (stationIndex - 1 >= 0) {
                            // Maps the 1-based index to its slot, so index 1 goes to slot 0 and
                            // index 6 to slot 5. An index of 0 or below fails the check above and
                            // is ignored.
                            presetStations[stationIndex - 1] = station
                        }
                    }
                }
            }
        }

        Logger.d("PortableRadioViewModel", "assemblePresetStations:$presetStations")
        return presetStations
    }

    /**
     * Sends the station as given, with whatever preset flag it already carries.
     */
    fun addPresetStation(station: PortableRadioInfo.Station?) {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            station?.let {
                syncAddFavouriteWithTimeout(device, device.commandTimeout(), tag, it)
            }
        }
    }

    /**
     * No readiness check. Only the station's radioType is used, and a null station or a null type
     * sends nothing.
     */
    fun getCachedScanStations(station: PortableRadioInfo.Station?) {
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            station?.let {
                it.radioType?.let { type ->
                    getCachedScanStationsWithTimeout(device, type, device.commandTimeout(), tag)
                }
            }
        }
    }

    fun startRadioScan(radioType: PortableRadioInfo.Type?) {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            // A null radioType starts a coroutine that sends no scan request.
            radioType?.let {
                syncStartRadioScanWithTimeout(device, it, device.commandTimeout(), tag)
            }
        }
    }

    fun clearScannedStationList() {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            // Only empties the scanned list held in the device's radio info; no command is sent to
            // the radio.
            device.radioInfo()?.setScannedStationList(mutableListOf())
        }
    }

    fun switchRadioType(radioType: PortableRadioInfo.Type?) {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            radioType?.let {
                // The Boolean result is passed to switchResult once the switch command returns.
                syncSwitchRadioTypeWithTimeout(device, it, device.commandTimeout(), tag).let {
                    switchResult.setValue(it)
                }
            }
        }
    }

    fun getRadioSettings() {
        if (device.isReady().not()) return
        viewModelScope.launch(AppDispatchers.dispatcher()) {
            getRadioSettingsWithTimeout(device, device.commandTimeout(), tag)
        }
    }

    /**
     * Created during construction, so the same instance is passed to both registerListener and
     * unregisterListener.
     */
    private val deviceListener = object : DeviceEventListener {
        // Each super call runs before the local handling. A null radioInfo is logged and then
        // ignored.
        override fun onRadioInfo(radioInfo: PortableRadioInfo?, functionality: PortableRadioInfo.Command?) {
            super.onRadioInfo(radioInfo, functionality)
            Logger.d(tag, "onRadioInfo radioInfo:$radioInfo")
            viewModelScope.launch(AppDispatchers.dispatcher()) {
                radioInfo?.let {
                    this@PortableRadioViewModel.radioInfo.postValue(it)
                }
            }
        }

        override fun onGattStatusChanged(
            newStatus: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>
        ) {
            // For Tuner3 models that become connected, the scanner's entry for that model id is
            // refreshed before the status is forwarded.
            session.targetDevice().modelId()?.let {
                if (Tools.isTuner3(it) && ConnectionHelper.isConnected(newStatus)) {
                    session.targetDevice().modelId()?.let(BLEScanner::refreshDevice)
                    Logger.info(tag, "onGattStatusChanged() >>> Tuner3 device gatt status changed: $newStatus")
                }
            }
            super.onGattStatusChanged(newStatus, session)
            viewModelScope.launch(AppDispatchers.dispatcher()) {
                // Emitted for every status change, whatever the model. tryEmit does not suspend,
                // and the buffer settings mean it does not fail.
                connectionStatus.tryEmit(newStatus)
            }
        }

        override fun onVolume(volume: Int) {
            super.onVolume(volume)
            viewModelScope.launch(AppDispatchers.dispatcher()) {
                // Posts the device's current volume, not the volume argument of the callback.
                this@PortableRadioViewModel.volume.postValue(this@PortableRadioViewModel.device.currentVolume())
            }
        }
    }
}
