/*
 * Records audio from a connected V5 device either on the phone or on a USB flash drive plugged
 * into the device, and plays back recordings stored on the phone. A GATT listener registered in
 * init and removed in onCleared feeds device reports into saveLocation, usbStatus and the
 * separate-tracks flag, and each change is funnelled through updateStateByUsbStatusAndLocation
 * into the OVMState held in state. That state gates record taps: Idle starts a recording,
 * Recording stops it, and other states ignore the tap. One-off results go out on eventStream. A
 * single MediaPlayer plays one list item at a time, with a ValueAnimator driving that item's
 * progress.
 */
package com.quavorio.partyband.output

import android.animation.ValueAnimator
import android.media.MediaPlayer
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.quavorio.bar.app.R
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5OutputRecordFilePath
import com.quavorio.v5protocol.bean.devinfofeat.V5OutputRecordStorageLocationFeature
import com.quavorio.v5protocol.bean.devinfofeat.V5OutputSeparateTracksEnableFeature
import com.quavorio.v5protocol.bean.devinfofeat.V5USBStatusFeature
import com.galsaza.view.pagesmsccontent.showDebugToast
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class OutputViewModel(savedState: SavedStateHandle) : ViewModel() {
    companion object {
        const val TAG = "OutputViewModel"
    }

    // <editor-fold defaultstate="collapsed" desc="Properties">

    val device: V5Device? = DeviceStore.find(savedState.get<String>("uuid")!!) as? V5Device

    /**
     * Starts as StoreOnPhone until the device reports its setting, so isThisPhone treats the phone
     * as the target before the first report arrives.
     */
    val saveLocation = MutableLiveData(V5OutputRecordStorageLocationFeature.OutputLocation.StoreOnPhone)
    val separateChannelEnable = MutableLiveData(false)
    /**
     * Starts as RecordDisabled, and only onUsbAttachChanged or updateStateByUsbStatusAndLocation
     * can move it to Idle, so record taps do nothing until an attachment is reported.
     */
    val state = MutableLiveData<OVMState>(OVMState.RecordDisabled)

    val recordDurationMs = MutableLiveData<Int>()
    /**
     * tryEmit never suspends. One event can wait in the extra buffer for a slow collector; further
     * emissions while it is full are dropped, because the return value is ignored.
     */
    val eventStream = MutableSharedFlow<OVMEvent>(extraBufferCapacity = 1)

    /**
     * Device callbacks are handled inside viewModelScope, whose main dispatcher allows the
     * LiveData value writes below.
     */
    private val deviceListener = object : IV5GattListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            viewModelScope.launch {
                (devInfoMap[V5DevInfoFeatID.OutputRecordStorageLocationFeature] as? V5OutputRecordStorageLocationFeature)?.let { lo ->
                    saveLocation.value = lo.location
                    // When one report carries both location and USB status, this runs twice, and
                    // the second run sees both new values.
                    updateStateByUsbStatusAndLocation()
                }
                (devInfoMap[V5DevInfoFeatID.USBStatusFeature] as? V5USBStatusFeature)?.let { u ->
                    usbStatus = u
                    updateStateByUsbStatusAndLocation()
                }
                (devInfoMap[V5DevInfoFeatID.OutputSeparateTracksEnableFeature] as? V5OutputSeparateTracksEnableFeature)?.let { feat ->
                    val en = feat.status == V5OutputSeparateTracksEnableFeature.SeparateTracksStatus.Enable
                    separateChannelEnable.value = en
                    // Keeps the phone recorder's track mode in step with the flag the UI shows.
                    thisPhoneRecorder.trioSeparateChannel = en
                }
                (devInfoMap[V5DevInfoFeatID.OutputRecordFilePath] as? V5OutputRecordFilePath)?.let {
                    // Announces the path of a file the device reports for flash drive output.
                    eventStream.tryEmit(OVMEvent.NewFlashDriveFile(it.path))
                }
            }
        }
    }

    // audios

    val thisPhoneRecordItems = MutableLiveData<List<UiRecordItem>>()

    internal var audioStore: AudioStore? = null
    /**
     * Must be called before saving or deleting works, because saveThisPhoneFile and
     * deleteThisPhoneRecordFile skip storage while audioStore is null.
     */
    fun loadAudios(audioStore: AudioStore) {
        this@OutputViewModel.audioStore = audioStore
        viewModelScope.launch {
            thisPhoneRecordItems.value = audioStore.getAllAudios().map {
                UiRecordItem(it)
            }
        }
    }

    /**
     * Created on first use; onCleared calls release on it, which creates it if playback never
     * happened.
     */
    private val player: MediaPlayer by lazy { MediaPlayer() }
    private var playerProgressAnimator: ValueAnimator? = null

    internal val thisPhoneRecorder: ThisPhoneRecorder
    private val flashDriveRecorder: FlashDriveRecorder

    // </editor-fold defaultstate="collapsed" desc="Properties">

    init {
        // The recorder reports phone-side USB attachment through onUsbAttachChanged, which drives
        // state while saving on the phone.
        thisPhoneRecorder = ThisPhoneRecorder(device, this::onUsbAttachChanged)
        flashDriveRecorder = FlashDriveRecorder(device)
        device?.registerDeviceListener(deviceListener)
        // Asks for initial values, which arrive through deviceListener. The separate-tracks
        // feature is requested only for Trio devices.
        device?.asyncGetDevInfoFeat(
            *mutableListOf(
                V5DevInfoFeatID.OutputRecordStorageLocationFeature,
                V5DevInfoFeatID.USBStatusFeature,
            ).also {
                if (device != null && device.isTrio) {
                    it.add(V5DevInfoFeatID.OutputSeparateTracksEnableFeature)
                }
            }.toTypedArray()
        )
    }

    override fun onCleared() {
        super.onCleared()
        device?.unregisterDeviceListener(deviceListener)
        player.release()
        thisPhoneRecorder.release()
        flashDriveRecorder.release()
        releasePlayerProgressAnimator()
    }

    // <editor-fold defaultstate="collapsed" desc="Phone and flash drive Record">

    private fun isThisPhone() =
        saveLocation.value == V5OutputRecordStorageLocationFeature.OutputLocation.StoreOnPhone

    /**
     * The last attachment reported by the phone recorder, kept so
     * updateStateByUsbStatusAndLocation can replay it when the location switches back to the
     * phone.
     */
    private var usbAttached = false

    /**
     * Affects state only while saving on the phone. Idle and RecordDisabled follow attachment,
     * while null, SoundDetecting and StartingThisPhone are left as they are. A detach during
     * Recording resets the timer, emits an error message and disables recording.
     */
    internal fun onUsbAttachChanged(isAttached: Boolean) {
        usbAttached = isAttached
        if (!isThisPhone()) {
            return
        }
        when (state.value) {
            null -> {

            }
            OVMState.Idle, OVMState.RecordDisabled -> {
                state.value = if (isAttached) OVMState.Idle else OVMState.RecordDisabled
            }
            OVMState.SoundDetecting -> {

            }
            OVMState.StartingThisPhone -> {

            }
            OVMState.Recording -> {
                if (!isAttached) {
                    cancelRecordTimeJob()
                    eventStream.tryEmit(OVMEvent.ErrorMsg(StringUtils.getString(R.string.recording_failed_to_save)))
                    state.value = OVMState.RecordDisabled
                }
            }
        }
    }

    /**
     * Latest USB status reported by the device; it stays null until the first report.
     */
    internal var usbStatus: V5USBStatusFeature? = null

    /**
     * For flash drive output, the drive counts as attached only when the status is INSERTED and
     * the audio source is USBFlashDisk. An ongoing Recording is kept while attached, and anything
     * else becomes Idle. When detached, the timer is reset and recording is disabled. For phone
     * output, the stored phone attachment is replayed instead.
     */
    internal fun updateStateByUsbStatusAndLocation() {
        if (!isThisPhone()) {
            val devUsbAttached = usbStatus?.let {
                it.status == V5USBStatusFeature.Status.INSERTED &&
                        it.audioSource == V5AudioSource.USBFlashDisk
            } ?: false
            if (devUsbAttached) {
                if (state.value != OVMState.Recording) state.value = OVMState.Idle
            } else {
                cancelRecordTimeJob()
                state.value = OVMState.RecordDisabled
            }
        } else {
            onUsbAttachChanged(usbAttached)
        }
    }

    private var recordTimeJob: Job? = null
    private fun launchRecordTimeJob() {
        // Only one timer may run, so any earlier job is cancelled first.
        cancelRecordTimeJob()
        // Advances the shown record duration every 20 ms while recording
        recordTimeJob = viewModelScope.launch {
            val startMs = SystemClock.elapsedRealtime()
            // The condition is checked before each wait, so the loop ends on the tick after state
            // leaves Recording, or at once on cancellation.
            while (state.value == OVMState.Recording && isActive) {
                delay(20)
                // Each tick shows the real time elapsed since the timer started.
                recordDurationMs.value = (SystemClock.elapsedRealtime() - startMs).toInt()
            }
        }
    }

    private fun cancelRecordTimeJob() {
        // The shown duration goes back to 0 even when no timer job exists.
        recordDurationMs.value = 0
        recordTimeJob?.cancel()
    }

    /**
     * Ignored while a phone recording is starting or running, and when the location is already
     * selected. Otherwise phone playback is stopped and only a request goes to the device;
     * saveLocation changes when the device confirms through deviceListener.
     */
    fun switchLocation(location: V5OutputRecordStorageLocationFeature.OutputLocation) {
        when (state.value) {
            OVMState.StartingThisPhone, OVMState.Recording -> {
                return
            }
            else -> {

            }
        }
        if (saveLocation.value == location) {
            return
        }

        stopPlayingThisPhoneItemIfExist()

        device?.asyncSetDevInfoFeat(
            V5OutputRecordStorageLocationFeature(location)
        )
    }

    fun onRecordTap() {
        // A tap during StartingThisPhone is dropped so a second start cannot overlap the first.
        if (state.value == OVMState.StartingThisPhone) {
            return
        }
        viewModelScope.launch {
            when (state.value) {
                OVMState.Idle -> {
                    if (!isThisPhone()) {
                        if (flashDriveRecorder.startRecording()) {
                            state.value = OVMState.Recording
                            launchRecordTimeJob()
                        } else {
                            showDebugToast("start flash drive record fail")
                        }
                    } else {
                        stopPlayingThisPhoneItemIfExist()
                        // Setting StartingThisPhone before starting blocks further taps and
                        // switchLocation until the outcome is known. A failed start returns the
                        // state to Idle.
                        state.value = OVMState.StartingThisPhone
                        if (thisPhoneRecorder.startRecording()) {
                            state.value = OVMState.Recording
                            launchRecordTimeJob()
                        } else {
                            showDebugToast("start this phone record fail")
                            state.value = OVMState.Idle
                        }
                    }
                }

                OVMState.Recording -> {
                    stopRecord()
                }

                OVMState.RecordDisabled,
                OVMState.SoundDetecting,
                OVMState.StartingThisPhone,
                null -> {

                }
            }
        }
    }

    /**
     * Suggests a name from the device kind and the list size plus one. For example, a Trio device
     * with 6 items gives Trio_Recording_0007, and 10000 items gives Solo_Recording_10001 or
     * Trio_Recording_10001, without padding.
     */
    private fun genNewThisPhoneRecordFileName(): String {
        return buildString {
            if (device != null && device.isTrio) {
                append("Trio")
            } else {
                append("Solo")
            }
            append("_Recording_")
            val i = (thisPhoneRecordItems.value?.size ?: 0) + 1
            if (i >= 10000) {
                append(i)
            } else {
                append(String.format(Locale.US, "%04d", i))
            }
        }
    }

    /**
     * On the phone path, a successful stop only emits the result with a suggested name; the file
     * is stored later through saveThisPhoneFile. A null result shows a debug toast. Either way,
     * state returns to Idle and the timer resets.
     */
    fun stopRecord(withNewFileEvent: Boolean = true) {
        viewModelScope.launch {
            if (isThisPhone()) {
                thisPhoneRecorder.stopRecording()?.also {
                    if (withNewFileEvent) {
                        eventStream.tryEmit(
                            OVMEvent.NewThisPhoneFile(
                                it, genNewThisPhoneRecordFileName()
                            )
                        )
                    }
                } ?: showDebugToast("stop this phone record failed")
                state.value = OVMState.Idle
                cancelRecordTimeJob()
            } else {
                if (!flashDriveRecorder.stopRecording()) {
                    showDebugToast("stop flash drive record failed")
                }
                state.value = OVMState.Idle
                cancelRecordTimeJob()
            }
        }
    }

    fun switchSeparateChannel(isEnable: Boolean) {
        // Requests nothing when the value already matches. separateChannelEnable itself changes
        // only when the device reports back through deviceListener.
        if (isEnable == separateChannelEnable.value) {
            return
        }
        device?.asyncSetDevInfoFeat(
            V5OutputSeparateTracksEnableFeature(
                if (isEnable) {
                    V5OutputSeparateTracksEnableFeature.SeparateTracksStatus.Enable
                } else {
                    V5OutputSeparateTracksEnableFeature.SeparateTracksStatus.Disable
                }
            )
        )
    }

    /**
     * The stored item is placed first in the list. If the list was never loaded and is still null,
     * it stays null.
     */
    fun saveThisPhoneFile(data: OVMEvent.NewThisPhoneFile, newName: String) {
        viewModelScope.launch {
            audioStore?.insertAudio(data.recordRet.pcmPath, newName, data.recordRet.wavHeader)
                ?.also {
                    val list = thisPhoneRecordItems.value?.toMutableList()
                    list?.add(0, UiRecordItem(it))
                    thisPhoneRecordItems.value = list
                }
        }
    }

    // </editor-fold defaultstate="collapsed" desc="Phone and flash drive Record">

    // <editor-fold defaultstate="collapsed" desc="Play audio file">

    private fun findPlayingThisPhoneItem() = thisPhoneRecordItems.value?.firstOrNull { it.isPlaying }

    /**
     * Toggling the item that is currently playing stops it.
     */
    fun stopPlayingThisPhoneItemIfExist() {
        findPlayingThisPhoneItem()?.also {
            togglePlayThisPhoneRecordFile(it)
        }
    }

    /**
     * Removing the listeners as well as cancelling stops the old animator from writing progress to
     * an item afterwards.
     */
    private fun releasePlayerProgressAnimator() {
        playerProgressAnimator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
        playerProgressAnimator = null
    }

    /**
     * Items are changed in place, so each change republishes a fresh copy of the list to give
     * observers a new instance. Starting playback first clears any other playing item, then resets
     * the player, sets the source and prepares asynchronously; playback and the progress animator
     * begin in the prepared callback.
     */
    fun togglePlayThisPhoneRecordFile(item: UiRecordItem) {
        try {
            if (item.isPlaying) {
                releasePlayerProgressAnimator()
                player.stop()
                item.isPlaying = false
                thisPhoneRecordItems.value = thisPhoneRecordItems.value?.toList()
            } else {
                findPlayingThisPhoneItem()?.also {
                    releasePlayerProgressAnimator()
                    it.isPlaying = false
                    thisPhoneRecordItems.value = thisPhoneRecordItems.value?.toList()
                }

                player.reset()
                player.setDataSource(Utils.getApp(), item.audio.uri)
                player.setOnPreparedListener {
                    try {
                        player.start()
                        // The animator runs linearly for the track's length, so animatedFraction
                        // follows the playback position. For example, a 30000 ms track shows 0.5
                        // at 15 s.
                        playerProgressAnimator = ValueAnimator.ofInt(0, player.duration).also {
                            it.duration = player.duration.toLong()
                            it.interpolator = LinearInterpolator()
                            it.addUpdateListener { anim ->
                                item.playingProgress = anim.animatedFraction
                                thisPhoneRecordItems.value = thisPhoneRecordItems.value?.toList()
                            }
                            it.start()
                        }
                        item.isPlaying = true
                        thisPhoneRecordItems.value = thisPhoneRecordItems.value?.toList()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        Logger.e(TAG, "player start error. $e")
                    }
                }
                // At the end of playback the item is marked stopped and the animator is released.
                player.setOnCompletionListener {
                    item.isPlaying = false
                    thisPhoneRecordItems.value = thisPhoneRecordItems.value?.toList()
                    releasePlayerProgressAnimator()
                }
                player.prepareAsync()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Logger.e(TAG, "player state error. $e")
        }
    }

    /**
     * Playback is stopped before deletion, and the item is removed from the list by equality only
     * when the store reports success.
     */
    fun deleteThisPhoneRecordFile(item: UiRecordItem) {
        viewModelScope.launch {
            if (item.isPlaying) {
                togglePlayThisPhoneRecordFile(item)
            }

            val isDeleted = audioStore?.deleteAudio(item.audio.uri) ?: false
            if (isDeleted) {
                thisPhoneRecordItems.value = thisPhoneRecordItems.value?.toMutableList()?.also {
                    it.removeIf { other ->
                        other == item
                    }
                }
            }
        }
    }

    /**
     * progress is a fraction of the track. For example, 0.25 of a 40000 ms track seeks to 10000 ms
     * and moves the animator to the same time, so the progress display stays in step.
     */
    fun setCurrentPlayProgress(progress: Float, item: UiRecordItem) {
        try {
            player.seekTo((player.duration * progress).toInt())
            playerProgressAnimator?.currentPlayTime = (player.duration * progress).toLong()
        } catch (e: Throwable) {
            Logger.e(TAG, "update play progress failed. $e")
        }
    }

    // </editor-fold defaultstate="collapsed" desc="Play audio file">

}
