/*
 * Presents one PartyBox device's radio state to the UI and turns UI actions into radio commands
 * for that device. Device callbacks arrive on `deviceListener`, which switches to
 * `DISPATCHER_FAST_MAIN` and publishes volume, radio info and GATT status through LiveData and a
 * SharedFlow. Command methods all return early when the device is offline, then launch in
 * `viewModelScope` and call the matching `sync...WithTimeout` helper. The listener is registered
 * in `onCreate` and removed in `onDestroy`, so the instance must also be added as an observer to a
 * lifecycle, or no callbacks reach it.
 */
package com.quavorio.radio

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.getBLEProtocol
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.syncActiveStationWithTimeout
import com.quavorio.connect.syncAddFavouriteWithTimeout
import com.quavorio.connect.syncGetLastStationWithTimeout
import com.quavorio.connect.syncGetPresetRadioListWithTimeout
import com.quavorio.connect.syncGetRadioSettingsWithTimeout
import com.quavorio.connect.syncNextStationWithTimeout
import com.quavorio.connect.syncNotifyRadioListNotifyWithTimeout
import com.quavorio.connect.syncPlayStationWithTimeout
import com.quavorio.connect.syncPrevStationWithTimeout
import com.quavorio.connect.syncStartRadioScanWithTimeout
import com.quavorio.connect.syncStopRadioScanWithTimeout
import com.quavorio.connect.syncStopStationWithTimeout
import com.quavorio.connect.syncSwitchRadioTypeWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxDevFeat
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.view.pagesdevcenter.SingleLiveData
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Serves as both the ViewModel and a `DefaultLifecycleObserver`; the lifecycle callbacks only run
 * once an owner's lifecycle has had this instance added with `addObserver`.
 */
class RadioViewModel(private val device: PartyBoxDevice) : ViewModel(),
    DefaultLifecycleObserver {
    companion object {
        val TAG = RadioViewModel::class.java.simpleName
    }

    /**
     * Seeded from the device, so observers get a value at once, before any `onVolume` callback
     * arrives.
     */
    private val _volume = MutableLiveData<Int>(device.getVolumeWithMute())
    private val _radioInfo = MutableLiveData<RadioInfo>()
    /**
     * Receives the Boolean returned by `syncSwitchRadioTypeWithTimeout`, posted from
     * `switchRadioType`.
     */
    private val _switchRadioTypeLiveData = SingleLiveData<Boolean>()
    /**
     * With no replay, a collector that subscribes late misses earlier statuses, and a status
     * emitted with no collector is lost. The single extra slot with `DROP_OLDEST` means `tryEmit`
     * never fails; a slow collector sees only the newest pending status.
     */
    private val _connectionStatus = MutableSharedFlow<EnumConnectionStatus>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val volume: LiveData<Int>
        get() = _volume

    val radioInfo: LiveData<RadioInfo>
        get() = _radioInfo

    val switchRadioType: LiveData<Boolean>
        get() = _switchRadioTypeLiveData

    val connectionStatus: SharedFlow<EnumConnectionStatus>
        get() = _connectionStatus

    val deviceListener = object : IPartyBoxDeviceListener {
        // Ignores the `volume` argument and re-reads `getVolumeWithMute()` from the device, so the
        // published value follows the device's own mute-aware volume.
        override fun onVolume(volume: Int) {
            super.onVolume(volume)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _volume.value = device.getVolumeWithMute()
            }
        }

        override fun onRadioInfo(
            radioInfo: RadioInfo?,
            functionality: RadioInfo.Command?
        ) {
            super.onRadioInfo(radioInfo, functionality)
            Logger.i(TAG, "onRadioInfo radioInfo:$radioInfo")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                // A null payload is dropped, so `radioInfo` keeps the last non-null value it held.
                if (radioInfo != null) {
                    _radioInfo.value = radioInfo
                }
            }
        }

        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>
        ) {
            super.onGattStatusChanged(status, session)
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                _connectionStatus.tryEmit(status)
            }
        }
    }

    fun setVolume(volume: Int) {
        device.setRemoteVolume(2, volume)
    }

    /**
     * Always returns exactly five slots, filled with empty `Station()` objects by default. Only
     * stations with `isPreset == true` and a `stationIndex` from 1 to 5 are placed, each at index
     * `stationIndex - 1`; for example, stationIndex 3 goes to `result[2]`. Indexes of 0 or below,
     * or above 5, are skipped. If two stations share an index, the later one wins. A null list
     * gives five empty slots.
     */
    fun assemblePresetStations(stationList: MutableList<RadioInfo.Station>?): MutableList<RadioInfo.Station> {
        val result = mutableListOf<RadioInfo.Station>().apply {
            repeat(5) {
                add(RadioInfo.Station())
            }
        }
        stationList?.forEach {
            if (it.isPreset == true) {
                it.stationIndex?.let { stationIndex ->
                    if (stationIndex <= 5) {
                        val index = stationIndex - 1
                        if (index >= 0) {
                            result[index] = it
                        }
                    }
                }
            }
        }
        Logger.i(TAG, "assemblePresetStations:$result")
        return result
    }

    /**
     * Returns false when the device is offline or its feature set is unknown. Only `FMDAB` and
     * `DAB` count as DAB support.
     */
    fun isDABSupport(): Boolean {
        if (!device.isOnline()) return false
        return when(device.deviceFeature?.getSupportRadio()) {
            PartyBoxDevFeat.SupportRadio.FMDAB -> true
            PartyBoxDevFeat.SupportRadio.DAB -> true
            else -> false
        }
    }
    /**
     * Sends three requests in a fixed order (last station, settings, all presets). The calls go
     * straight to `reqRadioInfo` on the calling thread, with no coroutine and no timeout wrapper.
     */
    fun getRadioInfo_2() {
        if (!device.isOnline()) return
        device.reqRadioInfo(getBLEProtocol(device), ReqRadioInfoCommand(RadioInfo.RequestType.LastStation))
        device.reqRadioInfo(getBLEProtocol(device), ReqRadioInfoCommand(RadioInfo.RequestType.RadioSetting))
        device.reqRadioInfo(getBLEProtocol(device), ReqRadioInfoCommand(RadioInfo.RequestType.AllPreset))
    }
    /**
     * The online check runs on the caller's thread before the coroutine starts. The helper's
     * return value is discarded.
     */
    fun getRadioSettings() {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.syncGetRadioSettingsWithTimeout(getBLEProtocol(device), TAG)
        }
    }

    fun getAllPreset() {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.syncGetPresetRadioListWithTimeout(getBLEProtocol(device), TAG)
        }
    }

    fun getLastStation() {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.syncGetLastStationWithTimeout(getBLEProtocol(device), TAG)
        }
    }

    /**
     * When `radioType` is null, nothing is sent and nothing is posted, so `switchRadioType`
     * observers receive no value.
     */
    fun switchRadioType(radioType: RadioInfo.Type?) {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            radioType?.let {
                val result = device.syncSwitchRadioTypeWithTimeout(it, getBLEProtocol(device), TAG)
                _switchRadioTypeLiveData.postValue(result)
            }
        }
    }

    fun playStation() {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.syncPlayStationWithTimeout(getBLEProtocol(device), TAG)
        }
    }

    fun stopStation() {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.syncStopStationWithTimeout(getBLEProtocol(device), TAG)
        }
    }

    fun switchToPrevStation() {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.syncPrevStationWithTimeout(getBLEProtocol(device), TAG)
        }
    }

    fun switchToNextStation() {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.syncNextStationWithTimeout(getBLEProtocol(device), TAG)
        }
    }

    /**
     * A null station is silently ignored.
     */
    fun activeStation(station: RadioInfo.Station?) {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            station?.let {
                device.syncActiveStationWithTimeout(getBLEProtocol(device), TAG, it)
            }
        }
    }

    /**
     * A null `radioType` skips the scan request.
     */
    fun startRadioScan(radioType: RadioInfo.Type?) {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            radioType?.let {
                device.syncStartRadioScanWithTimeout(it, getBLEProtocol(device), TAG)
            }
        }
    }

    fun stopRadioScan() {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            device.syncStopRadioScanWithTimeout(getBLEProtocol(device), TAG)
        }
    }

    fun addPresetStation(station: RadioInfo.Station?) {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            station?.let {
                device.syncAddFavouriteWithTimeout(getBLEProtocol(device), TAG, it)
            }
        }
    }

    /**
     * Removes a preset in three steps. First, it sets `isPreset = false` on the caller's own
     * station object. Next, it rewrites the device's cached preset list without any entry sharing
     * that `stationIndex`. Finally, it sends the station through the add-favourite call and then
     * re-requests all presets.
     */
    fun removePresetStation(station: RadioInfo.Station?) {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            station?.apply {
                isPreset = false
            }?.let { it ->
                val currentList =
                    device.radioInfo?.presetStationList?.let { CopyOnWriteArrayList(it) }
                val newList = currentList?.filterNot {
                    it.stationIndex == station.stationIndex
                }?.toMutableList()
                // When `radioInfo` or its preset list is null, the cache is left alone, but the
                // command below is still sent.
                if (newList != null) {
                    device.radioInfo?.presetStationList = newList
                }
                device.syncAddFavouriteWithTimeout(getBLEProtocol(device), TAG, it)
                // Waits 200 ms after the add-favourite call before `getAllPreset` asks for the
                // list again.
                delay(200)
                getAllPreset()
            }
        }
    }

    /**
     * Uses only the station's `radioType`; a null station or a null type sends nothing.
     */
    fun getCachedScanStations(station: RadioInfo.Station?) {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            station?.radioType?.let {
                device.syncNotifyRadioListNotifyWithTimeout(it, getBLEProtocol(device), TAG)
            }
        }
    }

    fun clearScannedStationList() {
        if (!device.isOnline()) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // Clears only the locally cached scan results; no command is sent to the device.
            device.radioInfo?.scannedStationList = mutableListOf()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        Logger.i(TAG, "onCreate")
        // From here on, device callbacks update this ViewModel's LiveData and flow.
        device.registerDeviceListener(deviceListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.i(TAG, "onDestroy")
        // Unregistering here stops callbacks from launching into a `viewModelScope` that is about
        // to be cleared.
        device.unregisterDeviceListener(deviceListener)
    }
}
