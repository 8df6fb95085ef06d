/*
 * Drives either the drum or the metronome page of a V5 device; saved-state "type" picks which. On
 * creation it registers a GATT listener, requests the current sequence, tempo and start/end
 * features, and marks the page as in use by the app. Device reports arrive in onDevFeat and are
 * copied into the LiveData fields, filtered by isDrum. User actions write the matching feature to
 * the device and update LiveData straight away. onCleared releases the page only when not playing,
 * then unregisters the listener.
 */
package com.quavorio.partyband.drummetronome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.StringUtils
import com.quavorio.bar.app.R
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.IV5WriteRead
import com.quavorio.v5protocol.bean.devinfofeat.InUseEnum
import com.quavorio.v5protocol.bean.devinfofeat.UseStateEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumSequence
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumStartEnd
import com.quavorio.v5protocol.bean.devinfofeat.V5DrumTempo
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeSequence
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeStartEnd
import com.quavorio.v5protocol.bean.devinfofeat.V5MetronomeTempo
import com.quavorio.v5protocol.bean.devinfofeat.V5PageInUseStatus

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DrumMetronomeViewModel(savedState: SavedStateHandle) : ViewModel(){

    /**
     * Pending tap-tempo timer; each tap cancels and restarts it, so it only completes after a
     * quiet period.
     */
    private var bpmTappingJob : Job? = null
    /**
     * Tap count and first/last tap times in epoch milliseconds, all reset when the timer
     * completes.
     */
    private var bpmTapTimes = 0
    private var bpmTapFirstTime: Long? = null
    private var bpmTapEndTime: Long? = null

    /**
     * The `!!` throws if "uuid" is absent; the result is null when no V5Device matches, and then
     * every `device?.` call does nothing.
     */
    val device: V5Device? = DeviceStore.find(savedState["uuid"]!!) as? V5Device
    /**
     * Only a "type" of exactly 1 means drum; a missing or different value gives metronome mode.
     */
    val isDrum = savedState.get<Int>("type") == 1

    /**
     * With replay 0, an event emitted while nothing collects is dropped; the one-slot buffer lets
     * tryEmit succeed without suspending.
     */
    val event = MutableSharedFlow<DMVMEvent>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    val appbarTitle = MutableLiveData(
        if (isDrum) StringUtils.getString(R.string.drum)
        else StringUtils.getString(R.string.metronome)
    )
    /**
     * Starts at 0 until the device reports a tempo; addBpm from 0 gives 1, which setBpm clamps to
     * 30.
     */
    val bpm = MutableLiveData(0)
    val isPlaying = MutableLiveData(false)
    val currentDrumType = MutableLiveData<V5DrumSequence.Type>()
    val currentMetronomeBeat = MutableLiveData<V5MetronomeSequence.MBeat>()
    val isTapping = MutableLiveData(false)
    /**
     * Emits once per tap notification for the current mode, with no payload.
     */
    val playDotStream = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    private val deviceListener = object : IV5GattListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            // Launched in viewModelScope so the LiveData `.value` writes run on the main thread.
            viewModelScope.launch {
                (devInfoMap[V5DevInfoFeatID.MetronomeSequence] as? V5MetronomeSequence)?.also {
                    currentMetronomeBeat.value = it.beat
                }
                (devInfoMap[V5DevInfoFeatID.DrumTempo] as? V5DrumTempo)?.also {
                    if (isDrum) bpm.value = it.value
                }
                (devInfoMap[V5DevInfoFeatID.MetronomeTempo] as? V5MetronomeTempo)?.also {
                    if (!isDrum) bpm.value = it.value
                }
                (devInfoMap[V5DevInfoFeatID.DrumSequence] as? V5DrumSequence)?.also {
                    currentDrumType.value = it.type
                }
                (devInfoMap[V5DevInfoFeatID.DrumStartEnd] as? V5DrumStartEnd)?.also {
                    if (isDrum) isPlaying.value = it.start
                }
                (devInfoMap[V5DevInfoFeatID.MetronomeStartEnd] as? V5MetronomeStartEnd)?.also {
                    if (!isDrum) isPlaying.value = it.start
                }
                // Only the key's presence matters here; the payload is not inspected.
                devInfoMap[V5DevInfoFeatID.DrumTap]?.also {
                    if (isDrum) playDotStream.tryEmit(Unit)
                }
                devInfoMap[V5DevInfoFeatID.MetronomeTap]?.also {
                    if (!isDrum) playDotStream.tryEmit(Unit)
                }
                // The device took over the page this screen is showing
                (devInfoMap[V5DevInfoFeatID.PageInUseStatus] as? V5PageInUseStatus)?.also {
                    // Only a DeviceInUse report for this screen's own page triggers ForceExit; a
                    // report for the other page is ignored.
                    if ((it.func == InUseEnum.Drum && it.useState == UseStateEnum.DeviceInUse && isDrum) ||
                        it.func == InUseEnum.Metronome && it.useState == UseStateEnum.DeviceInUse && !isDrum) {
                        event.tryEmit(DMVMEvent.ForceExit)
                    }
                }
            }
        }
    }

    init {
        isUsingDrumMetron = true
        device?.registerDeviceListener(deviceListener)
        if (isDrum) {
            device?.asyncGetDevInfoFeat(
                V5DevInfoFeatID.DrumSequence,
                V5DevInfoFeatID.DrumTempo,
                V5DevInfoFeatID.DrumStartEnd,
            )
        } else {
            device?.asyncGetDevInfoFeat(
                V5DevInfoFeatID.MetronomeSequence,
                V5DevInfoFeatID.MetronomeTempo,
                V5DevInfoFeatID.MetronomeStartEnd
            )
        }
        // Claims the page for the app after the reads are requested.
        device?.asyncSetDevInfoFeat(
            V5PageInUseStatus(
                if (isDrum) InUseEnum.Drum else InUseEnum.Metronome,
                UseStateEnum.AppInUse,
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        isUsingDrumMetron = false
        // Runs before unregistering; when playback is on, no NoInUse is sent and the page status
        // is left unchanged.
        exit()
        device?.unregisterDeviceListener(deviceListener)
    }

    private fun exit() {
        if (isPlaying.value == false) {
            device?.asyncSetDevInfoFeat(
                if (isDrum) V5PageInUseStatus(InUseEnum.Drum, UseStateEnum.NoInUse)
                else V5PageInUseStatus(InUseEnum.Metronome, UseStateEnum.NoInUse)
            )
        }
    }

    fun addBpm() = setBpm(bpm.value!! + 1)

    fun subBpm() = setBpm(bpm.value!! - 1)

    fun setBpm(value: Int) {
        // Compared before clamping: with bpm at 240, setBpm(241) passes this check, clamps to 240
        // and writes 240 again.
        if (value == bpm.value) return

        val newValue = value.coerceIn(30, 240)
        val item: IV5WriteRead = if (isDrum) V5DrumTempo(newValue) else V5MetronomeTempo(newValue)
        device?.asyncSetDevInfoFeat(item)

        // Set locally without waiting for the device; a later tempo report from onDevFeat
        // overwrites it.
        bpm.value = newValue
    }

    fun togglePlayState() {
        val play = !isPlaying.value!!

        val item: IV5WriteRead = if (isDrum) V5DrumStartEnd(play) else V5MetronomeStartEnd(play)

        // The local state flips before the write is sent.
        isPlaying.value = play
        device?.asyncSetDevInfoFeat(item)
    }

    fun changeCurrentDrumType(type: V5DrumSequence.Type) {
        // Only local state changes here; no feature is written to the device.
        if (type == currentDrumType.value) return
        currentDrumType.value = type
    }

    fun bpmTap() {
        // Only the first tap of a series records the start time; every tap moves the end time.
        if (bpmTapTimes == 0) bpmTapFirstTime = System.currentTimeMillis()
        startBpmTappingJob()
        bpmTapTimes++
        bpmTapEndTime = System.currentTimeMillis()
        isTapping.value = true
    }

    // Once tapping pauses for the interval, derive the BPM from the average spacing between taps
    private fun startBpmTappingJob() {
        bpmTappingJob?.cancel()
        bpmTappingJob = viewModelScope.launch {
            delay(BPM_TAP_INTERVAL_MILLISECOND)
            if (bpmTapTimes > 1) {
                // Average gap in seconds between taps: for 5 taps from 0 to 2000 ms, 2000 / 4 /
                // 1000 = 0.5 s, giving 60 / 0.5 = 120 BPM; a single tap skips this.
                val averageInterval = (bpmTapEndTime!!.minus(bpmTapFirstTime!!)).toFloat().div(bpmTapTimes-1).div(1000)
                // toInt truncates; if all taps share one millisecond the gap is 0, the quotient is
                // infinite, and toInt gives Int.MAX_VALUE, which setBpm clamps to 240.
                val bpm = (BPM_TAP_COMPUTE_MOLECULE / averageInterval).toInt()
                setBpm(bpm)
            }
            // State resets even when one tap gave no tempo.
            bpmTapTimes = 0
            bpmTapFirstTime = null
            bpmTapEndTime = null
            isTapping.value = false
        }
    }

    fun switchMetronomeBeat(beat: V5MetronomeSequence.MBeat) {
        // An unchanged beat is skipped; otherwise it is sent to the device, then stored locally.
        if (currentMetronomeBeat.value == beat) return
        device?.asyncSetDevInfoFeat(V5MetronomeSequence(beat))
        currentMetronomeBeat.value = beat
    }

    companion object {
        /**
         * Quiet time after the last tap before the tempo is computed.
         */
        private const val BPM_TAP_INTERVAL_MILLISECOND = 2000L
        /**
         * Seconds per minute, turning a gap in seconds into beats per minute.
         */
        private const val BPM_TAP_COMPUTE_MOLECULE = 60
    }

}
