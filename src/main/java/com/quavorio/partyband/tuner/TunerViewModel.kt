/*
 * Connects a tuner screen to the V5Device whose id is stored under the "uuid" saved-state key.
 * Setup registers a listener, marks the Tuner page as in use by the app, requests the current
 * tuner settings and starts the tuner; onCleared undoes these steps. The listener routes each
 * device feature it receives into LiveData fields or shared flows. Mode switches are only sent as
 * requests, and the fields change when the device reports back through the listener.
 */
package com.quavorio.partyband.tuner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.InUseEnum
import com.quavorio.v5protocol.bean.devinfofeat.UseStateEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5ChromaticTuningResult
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5PageInUseStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerBassMode
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerChromaticTuning
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerMode
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerMode.Mode
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerResult
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerStartEnd
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerString
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerTempo

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TunerViewModel(state: SavedStateHandle) : ViewModel() {

    /**
     * checkNotNull throws if the "uuid" key is missing. The value is null if no device is found or
     * it is not a V5Device, and then every device call below is skipped.
     */
    val device = DeviceStore.find(checkNotNull(state.get<String>("uuid"))) as? V5Device

    val currentTunerBassMode =
        MutableLiveData<V5TunerBassMode.Mode>()

    val isAuto = MutableLiveData<Boolean>()

    /**
     * Used as a set of strings already tuned perfectly. It is reassigned after each change so that
     * observers are notified.
     */
    val perfectStrings = MutableLiveData<MutableMap<V5TunerMode.Mode, Unit>>(mutableMapOf())
    val currentActiveString = MutableLiveData<Mode?>(null)

    val tunerString = MutableLiveData<V5TunerString.TString>()
    /**
     * With no replay and a buffer of one, tryEmit never suspends. A result is dropped when a
     * collector lags behind a full buffer, or when nothing is collecting.
     */
    val tunerResultStream = MutableSharedFlow<V5TunerResult>(extraBufferCapacity = 1)
    val chromaticTuningResultStream =
        MutableSharedFlow<V5ChromaticTuningResult>(extraBufferCapacity = 1)

    val eventStream = MutableSharedFlow<TVMEvent>(extraBufferCapacity = 1)

    val isChromaticTuning = MutableLiveData<Boolean>()

    val tunerTempo = MutableLiveData<V5TunerTempo>()

    val currentTunerMode = MutableLiveData<Mode>()

    private val deviceListener = object : IV5GattListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            // Runs on viewModelScope so that LiveData values can be set directly, since the GATT
            // callback may arrive on another thread.
            viewModelScope.launch {
                (devInfoMap[V5DevInfoFeatID.TunerBassMode] as? V5TunerBassMode)?.let {
                    // A change of instrument clears the perfect-string marks. The same map is then
                    // reassigned because clearing it in place does not notify observers.
                    if (currentTunerBassMode.value != it.mode) {
                        perfectStrings.value?.clear()
                        perfectStrings.value = perfectStrings.value
                    }
                    currentTunerBassMode.value = it.mode
                }
                (devInfoMap[V5DevInfoFeatID.TunerMode] as? V5TunerMode)?.let {
                    currentTunerMode.value = it.mode
                    isAuto.value = it.mode.isAuto
                    // In manual mode the selected string is the mode itself. In auto mode it is
                    // left for incoming tuner results to decide.
                    currentActiveString.value = if (it.mode.isAuto) null else it.mode
                }

                (devInfoMap[V5DevInfoFeatID.TunerString] as? V5TunerString)?.let {
                    tunerString.value = it.string
                }
                (devInfoMap[V5DevInfoFeatID.TunerResult] as? V5TunerResult)?.let {
                    tunerResultStream.tryEmit(it)
                    //仅仅在auto模式下，根据返回的值，决定当前应该显示哪根弦之类的
                    if (isAuto.value == true) {
                        // Uses the isAuto value already set, which may come from a TunerMode entry
                        // earlier in this same batch. For example, in auto mode a result with a
                        // signal for String6 highlights String6, and a result with no signal
                        // clears the highlight.
                        currentActiveString.value =
                            if (it.hasSignal) it.tunerMode else null
                    }
                }

                (devInfoMap[V5DevInfoFeatID.PageInUseStatus] as? V5PageInUseStatus)?.let {
                    if (it.func == InUseEnum.Tuner && it.useState == UseStateEnum.DeviceInUse) {
                        // The device has taken over the tuner, so onCleared must not send a stop
                        // command. The screen is then told to close.
                        needAskDeviceResetWhenCleared = false
                        eventStream.tryEmit(TVMEvent.ForceExit)
                    }
                }

                (devInfoMap[V5DevInfoFeatID.TunerChromaticTuning] as? V5TunerChromaticTuning)?.let {
                    isChromaticTuning.value = it.isOn
                }

                (devInfoMap[V5DevInfoFeatID.TunerTempo] as? V5TunerTempo)?.let {
                    tunerTempo.value = it
                }

                (devInfoMap[V5DevInfoFeatID.ChromaticTuningResult] as? V5ChromaticTuningResult)?.let {
                    chromaticTuningResultStream.tryEmit(it)
                }
            }
        }
    }

    init {
        // The listener is registered before any requests are sent, so their replies are caught.
        device?.registerDeviceListener(deviceListener)

        device?.asyncSetDevInfoFeat(
            V5PageInUseStatus(
                InUseEnum.Tuner,
                UseStateEnum.AppInUse
            )
        )

        device?.asyncGetDevInfoFeat(
            V5DevInfoFeatID.TunerBassMode,
            V5DevInfoFeatID.TunerMode,
            V5DevInfoFeatID.TunerString,
            V5DevInfoFeatID.TunerTempo,
            V5DevInfoFeatID.TunerChromaticTuning
        )
        // Requests a tuner start after the page is marked as in use by the app.
        switchTuner(true)
    }

    /**
     * Set to false only by the listener, when the device reports that it is using the tuner.
     */
    var needAskDeviceResetWhenCleared = true

    override fun onCleared() {
        super.onCleared()
        if (needAskDeviceResetWhenCleared) {
            switchTuner(false)
        }
        // Runs after the stop request so that no further updates reach a ViewModel that is being
        // cleared.
        device?.unregisterDeviceListener(deviceListener)
        device?.asyncSetDevInfoFeat(
            V5PageInUseStatus(
                InUseEnum.Tuner,
                UseStateEnum.NoInUse
            )
        )
    }


    private fun switchTuner(isStart: Boolean) {
        device?.asyncSetDevInfoFeat(V5TunerStartEnd(isStart))
    }

    fun switchTunerMode(mode: Mode) {
        // Compares against the last mode the device reported, so a repeated request is skipped
        // until the device replies.
        if (currentTunerMode.value == mode) return
        device?.asyncSetDevInfoFeat(V5TunerMode(mode))
    }

    fun toggleAutoManualMode() {
        if (currentTunerMode.value == null) return
        // Leaving auto mode picks the manual mode by instrument: Ukulele or Bass4String go to
        // String4, and Guitar6InLine or Guitar33 go to String6. Any manual mode goes back to Auto.
        val mode = currentTunerBassMode.value ?: return // 安全获取，为空就return
        val currentMode = currentTunerMode.value // 安全获取 mode，当前是auto就转成手动，当前是手动就转成auto
        when (currentMode) {
            Mode.Auto -> {
                when (mode) {
                    V5TunerBassMode.Mode.Ukulele, V5TunerBassMode.Mode.Bass4String -> {
                        switchTunerMode(Mode.String4)
                    }
                    V5TunerBassMode.Mode.Guitar6InLine, V5TunerBassMode.Mode.Guitar33 -> {
                        switchTunerMode(Mode.String6)
                    }
                }
            }
            else -> switchTunerMode(Mode.Auto)
        }
    }

    fun finalPerfect(result: V5TunerResult) {
        // Adds the mode to the existing map and then publishes a copy, so observers get a new
        // instance. The map starts out empty, so the non-null assertion holds.
        perfectStrings.value = perfectStrings.value!!.apply {
            put(result.tunerMode, Unit)
        }.toMutableMap()
    }

}
